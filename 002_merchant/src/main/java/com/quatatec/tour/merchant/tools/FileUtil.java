/*
 * Reads a whole file from the app's private files directory into a String. It returns null when
 * the file does not exist or the read fails.
 */
package com.quatatec.tour.merchant.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileUtil
{
  public static String readFileToString(Context context, String fileName)
  {
	  String ret = null;
	  // A missing file skips all I/O, and the method returns null without an exception.
	  if (new File(context.getFilesDir(), fileName).exists()) {  	  
		  FileInputStream fis = null;
		  try {
		
			  fis = context.openFileInput(fileName);
			  if (fis != null){
				  byte[] buffer = new byte[1024];
				  ByteArrayOutputStream bos = new ByteArrayOutputStream();
			      // Reads in 1024-byte chunks until read returns -1. A 2500-byte file takes reads
			      // of 1024, 1024 and 452.
			      while(true) {
			          int readLength = fis.read(buffer);
			          if(readLength == -1) break;
			          bos.write(buffer, 0, readLength);
			      }
			
			      fis.close();
			      bos.close();
			      // Decodes the bytes with the platform default charset.
			      ret= new String(bos.toByteArray());
			  }
		  } catch (FileNotFoundException e) {
			  e.printStackTrace();
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  finally {
			  if(fis!=null) {				  
				  try {
					  fis.close();
				  } catch (IOException e) {
					  e.printStackTrace();
				  }
			  }
		  }
	  }
	  return ret;
  }
  
}
