/*
 * Logging helper that writes to Android's Log under the tag "startapp", with ".tag" appended when
 * a tag is given, and only when d_2.a() returns true. Messages longer than 4000 characters are
 * split into numbered chunks so that no single Log call exceeds that size.
 */
package com.startapp.android.publish.h;

import android.util.Log;

import com.startapp.android.publish.d_2;

public class k {

	public static void a(int levelFlag, String data){
		if(d_2.a()){
			a(levelFlag, data, null);
		}
	}
	
	public static void a(String tag, int levelFlag, String data){
		if(d_2.a()){
			a(tag, levelFlag, data, null);
		}
	}
	
	/**
	 * This overload has no check of its own; the gate is applied by the four-argument version it
	 * calls.
	 */
	public static void a(int levelFlag, String data, Throwable throwable){
		a(null,levelFlag, data, throwable);
	}
	
	public static void a(String tag, int levelFlag, String data, Throwable throwable){ // levels: VERBOSE, DEBUG, INFO, WARN, ERROR
		String appendedTag = "";
		if(tag!=null){
			appendedTag = "." + tag;
		}
		if(d_2.a()){
			StringBuffer sb = new StringBuffer(data);
			final int MAX_CHUNK_SIZE = 4000;
			if(sb.length()>MAX_CHUNK_SIZE){
				// The throwable goes only on this length line; the chunk lines after it carry
				// none.
				b("startapp"+appendedTag, levelFlag, "sb.length = "+sb.length(),throwable);
				// Example: 9000 characters gives chunkCount 2, so three chunks covering 0-4000,
				// 4000-8000 and 8000-9000 are logged with the prefixes "0/2:", "1/2:" and "2/2:".
				int chunkCount = sb.length()/MAX_CHUNK_SIZE;     // integer division
			    for (int i=0; i<=chunkCount; i++) { 
			    	int max = MAX_CHUNK_SIZE*(i+1); 
			    	if (max >= sb.length()) {
			    		b("startapp" + appendedTag, levelFlag, i + "/" + chunkCount + ":" + sb.substring(i*MAX_CHUNK_SIZE),null); 
			    	} else {
			    		b("startapp" + appendedTag, levelFlag, i + "/" + chunkCount + ":" + sb.substring(i*MAX_CHUNK_SIZE, max),null); 
			    	} 
			    }
			} else {
				b("startapp"+appendedTag, levelFlag, data,throwable);
			}
		}
	}
	
	private static void b(String tag, int levelFlag, String data, Throwable throwable){
		// Only the five levels from VERBOSE to ERROR are written; any other flag value logs
		// nothing.
		switch(levelFlag){
		case Log.VERBOSE:  Log.v(tag, data, throwable); break;
		case Log.DEBUG: Log.d(tag, data, throwable); break;
		case Log.INFO: Log.i(tag, data, throwable); break;
		case Log.WARN: Log.w(tag, data, throwable); break;
		case Log.ERROR: Log.e(tag, data, throwable); break;
		}
	}
}
