/*
 * Copies all bytes from the input stream to the output stream in 1024-byte reads until read
 * returns -1, and silently ignores any exception thrown along the way.
 */
package com.belralix.docbao.ImgLoader;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;){
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }
}
