/*
 * Loads bitmaps from a URL or a file, and writes bitmaps and strings into the app's private files
 * or cache directory. The loaders return null when reading or decoding fails. The two save methods
 * return the absolute path of the written file, or null on failure. Streams are closed in finally
 * blocks so that a failed read or write does not leave them open.
 */
package com.jk.car.carreminder.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class WebImgUtil {

	static final int IO_BUFFER_SIZE = 1024;

	/**
	 * Reads the whole response into memory in 1024-byte chunks, then decodes the complete byte
	 * array. An IOException yields null without printing anything, and data that is not an image
	 * also yields null.
	 */
	public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;          
        BufferedOutputStream out = null;

        try {
            in = new BufferedInputStream(new URL(url).openStream(), IO_BUFFER_SIZE);

            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);

            byte[] buf = new byte[IO_BUFFER_SIZE];
            int readCnt;
            while((readCnt = in.read(buf)) != -1){
            	out.write(buf, 0, readCnt);
            }
            out.flush();
            
            final byte[] data = dataStream.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,options);
            
        } catch (IOException e) {
            
        } finally {
            try {
            	// The buffered output is closed before the network stream; the bytes have already
            	// been taken out of the in-memory sink by then.
            	if(out != null)
            		out.close();
            	
            	if(in != null)
            		in.close();
            } 
            catch (IOException e) { e.printStackTrace(); } 
        }
        return bitmap;
    }
    
    /**
     * Decodes twice: first only the size, then the pixels with a downsampling factor. Each pass
     * needs a fresh stream because the first stream is consumed.
     */
    public Bitmap decodeFile(File f) {
        Bitmap b = null;
        FileInputStream in1 = null;
        FileInputStream in2 = null;

        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            in1 = new FileInputStream(f);
            BitmapFactory.decodeStream(in1, null, o);

            final int IMAGE_MAX_SIZE = 70; // maximum dimension limit
            int scale = 1;
            // Doubles the factor while both halved sides stay at least 70. For example, 600×400
            // reaches scale 4, because the next halving (75×50) would drop below 70, and this
            // gives a 150×100 bitmap.
            while (o.outWidth / scale / 2 >= IMAGE_MAX_SIZE
                    && o.outHeight / scale / 2 >= IMAGE_MAX_SIZE) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            in2 = new FileInputStream(f);
            b = BitmapFactory.decodeStream(in2, null, o2);

        } catch (FileNotFoundException e) {
        } finally {
            try {
            	if(in1 != null)
            		in1.close();
            	if(in2 != null)
            		in2.close();
            }
            catch (IOException e) { e.printStackTrace(); }
        }
        
        // A missing file leaves b null.
        return  b;
    }
    
    
    public String saveImageToInternalStorage(Context ctxt, String imgNm, Bitmap image) {

		FileOutputStream fos = null;
		String fileNm = null;
	    try {
	    	// The thumbnail is forced to 106×133 without keeping the aspect ratio, then written as
	    	// JPEG at quality 100.
	    	Bitmap thumNail = Bitmap.createScaledBitmap(image, 106, 133, false);
	    	
	        // MODE_PRIVATE replaces any existing file of this name in the app's files directory.
	        fos = ctxt.openFileOutput(imgNm, Context.MODE_PRIVATE);
	
	        // Writing the bitmap to the output stream
	        thumNail.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	        fos.close();
	        
	        // The returned path is the files directory plus the name, so imgNm must be a plain
	        // file name without separators, as openFileOutput requires.
	        fileNm = ctxt.getFilesDir() + "/" + imgNm;
	        
	        return fileNm;
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally{
	    	if(fos != null)
	        {
	            try {
	            	fos.close();
				} catch (IOException e1) {
				}
	        }
	    }

	    return fileNm;
	}
    
	/**
	 * Writes the string's bytes, in the platform default charset, in 1024-byte chunks. Returns the
	 * absolute path, or null if anything throws.
	 */
	public static String saveStrAsFile(Context ctxt, String fileNm, String content) {

		String rtnPath = null;

	    FileOutputStream fos = null;
	    try {
	        fos = ctxt.openFileOutput(fileNm, Context.MODE_PRIVATE);
	        byte[] buf = new byte[1024];
		    
		    int readCnt = 0;
		    
		    ByteArrayInputStream bif = new ByteArrayInputStream(content.getBytes()); 
		    
		    readCnt = bif.read(buf);
	        
		    while(readCnt != -1){
		    	
		    	fos.write(buf, 0, readCnt);
		    	
		    	readCnt = bif.read(buf);
		    }
		    
	    	fos.getFD();
	        fos.close();

	        rtnPath = ctxt.getFilesDir() + "/" + fileNm;
	        
	        return rtnPath;
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally{
	    	if(fos != null)
	        {
	            try {
	            	fos.close();
				} catch (IOException e1) {
				}
	        }
	    }

	    return rtnPath;
	}
	
	/**
	 * Writes into the cache directory and overwrites any existing file. Any exception, including
	 * an IOException, is printed and not passed on to the caller.
	 */
	public static void createCachedFile(Context context, String fileName, String content) throws IOException {
		
	    FileOutputStream fos = null;
	    try {
	        fos = new FileOutputStream(new File(context.getCacheDir() + File.separator + fileName));
	        byte[] buf = new byte[1024];
		    
		    int readCnt = 0;
		    ByteArrayInputStream bif = new ByteArrayInputStream(content.getBytes()); 
		    
		    readCnt = bif.read(buf);
	        
		    while(readCnt != -1){
		    	fos.write(buf, 0, readCnt);
		    	
		    	readCnt = bif.read(buf);
		    }
	        
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally{
	    	if(fos != null)
	        {
	            try {
	            	fos.close();
				} catch (IOException e1) {
				}
	        }
	    }
	}
}
