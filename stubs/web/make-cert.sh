#!/bin/bash
# Makes the web stand-in's key store (server.p12) and the trust store that the test JVM uses
# (trust.p12), both with password "standin", from the host names in ./hosts.
# Re-run after adding hosts, then commit both stores. The start date is back-dated so that a
# machine whose clock is behind still accepts the certificate.
set -euo pipefail
cd "$(dirname "$0")"
san="ip:127.0.0.1"
for host in $(awk '$1 !~ /^#/ && NF >= 2 {print $2}' hosts); do
    san="$san,dns:$host"
done
rm -f server.p12 trust.p12 server.crt
keytool -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 \
    -validity 36500 -startdate "2000/01/01 00:00:00" \
    -dname "CN=WebStandIn" -ext "SAN=$san" \
    -storetype PKCS12 -keystore server.p12 -storepass standin -keypass standin
keytool -exportcert -alias standin -keystore server.p12 -storepass standin -file server.crt
keytool -importcert -noprompt -alias standin -file server.crt \
    -storetype PKCS12 -keystore trust.p12 -storepass standin
rm -f server.crt
