/*
 * Lets the user pick a photo from the device, shows it through a BackgroundView with an overlay
 * frame image stacked above it in one FrameLayout, and saves or shares the combined picture as a
 * PNG. Touches on the layout are passed to the BackgroundView. The frame is chosen in
 * GalleryActivity and read back from its static selected_frame in onResume. Save and share both
 * snapshot the layout's drawing cache and write it in the saver task. They set sharefile first,
 * the task sets savefailed, and FileSaved reads both flags once the task finishes.
 */
package com.dalrarel.face.changer.funny.faces;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bbikj.diycg84181.AdCallbackListener;
import com.bbikj.diycg84181.AdView;
import com.dalrarel.face.changer.funny.faces.imageview.BackgroundView;
import com.dalrarel.face.changer.funny.faces.utils.PhotoArrayLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FaceChanger extends Activity implements View.OnClickListener,View.OnTouchListener, AdCallbackListener.MraidCallbackListener{
	
	private ImageView more ,save,gallery,frames,share;
	private FrameLayout framelayout ;
	private ImageView overlay_frame;
	private BackgroundView backgroundview;
	
	private int screen_height = 0 ;
	private int screen_width = 0  ;
	
	private Dialog dialog ;
	private ImageView progress_indicator ;
	private AnimationDrawable frameAnimation ;
	/**
	 * Written by the saver task on its worker thread and read by FileSaved after the task
	 * completes; it is not reset between saves, because each run assigns it on every path.
	 */
	private boolean savefailed = false ;
	/**
	 * Set by the save or share click before the task starts; FileSaved opens the share chooser
	 * only when it is true.
	 */
	private boolean sharefile = false ;
	
	private Display display ;
	/**
	 * Stays null until a picked photo decodes; save and share show a toast instead of running
	 * while it is null.
	 */
	Bitmap currentImage = null;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.facechanger);
        //staring ads
        AdView adView = (AdView)findViewById(R.id.myAdview);
		adView.setAdListener(this);
        display = getWindowManager().getDefaultDisplay(); 
        // The display size goes into PhotoArrayLoader's static fields as well as into this
        // activity's own, which onActivityResult uses to pick the decode sample size.
        PhotoArrayLoader.screen_height = display.getHeight();
        PhotoArrayLoader.screen_width  = display.getWidth();
        screen_height = display.getHeight();
        screen_width = display.getWidth();
        
        // One dialog is built here and reused for every save and share; saver.onPostExecute
        // dismisses it.
        dialog = new Dialog(FaceChanger.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.progresslayout);
		dialog.setCancelable(true);
		progress_indicator = (ImageView) dialog.findViewById(R.id.progressindicator);
		progress_indicator.setBackgroundResource(R.drawable.myanimation);
		frameAnimation = (AnimationDrawable) progress_indicator.getBackground();		
		frameAnimation.setOneShot(false);
		
        framelayout = (FrameLayout)findViewById(R.id.face_framelayout);
        gallery = (ImageView)findViewById(R.id.face_gallery);
        gallery.setOnClickListener(this);
        
        frames = (ImageView)findViewById(R.id.face_frame);
        frames.setOnClickListener(this);
        
        save = (ImageView)findViewById(R.id.face_save);
        save.setOnClickListener(this);
        
        more = (ImageView)findViewById(R.id.face_more);
        more.setOnClickListener(this);
        
        share = (ImageView) findViewById(R.id.face_share);
        share.setOnClickListener(this);
        
        overlay_frame = (ImageView)findViewById(R.id.face_overlay);
        backgroundview = new BackgroundView(FaceChanger.this);
        
        // The layout starts empty; the background and overlay views are added only after a photo
        // has been picked.
        framelayout.removeAllViews();
        framelayout.setOnTouchListener(this);
      
	}

	@Override
	public void onClick(View v) {
		if (v == gallery){			
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			// Request code 1 is the one onActivityResult checks for, so a picked image is handled
			// only through this path.
			startActivityForResult(photoPickerIntent, 1);			
		}
		else if (v == frames){
			Intent gallery = new Intent(FaceChanger.this,GalleryActivity.class);
			startActivity(gallery);
		}
		else if (v == save){
			// Exceptions and Errors are caught separately and both are ignored, so a failure here
			// leaves the screen unchanged with no message.
			try {
			try {
				if (currentImage != null){
					sharefile = false ;
			        dialog.show();
			        showAnimation();
					new saver().execute("");	
				}
				else Toast.makeText(FaceChanger.this, "Please select photo",Toast.LENGTH_LONG).show(); 
			 
			} catch (Exception e) {
				}
			}catch (Error e) {
			}
		}
		else if (v == more){
			try {

				try {
					Intent browserIntent = new Intent( "android.intent.action.VIEW",Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
					startActivity(browserIntent);
				} catch (Exception e) {
				}
				
				
			} catch (Error e) {
			}
		}
		else if (v == share){
			try {
				try {
					if (currentImage != null){
						sharefile = true ;
				        dialog.show();
				        showAnimation();
						new saver().execute("");	
					}
					else Toast.makeText(FaceChanger.this, "Please select photo",Toast.LENGTH_LONG).show(); 
				} catch (Exception e) {
					}
			
			} catch (Error e) {
			}

		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    if( resultCode == Activity.RESULT_OK ){
	        if( requestCode == 1 ){
	        	try {
	        		// Re-reads the display size if either value is zero, because the sample-size
	        		// division below uses these fields as divisors.
	        		if (screen_height == 0 || screen_width == 0){
	        			screen_width = display.getWidth();
	        			screen_height = display.getHeight();
	        		}
				} catch (Exception e) {
				}
	        	Uri photoUri = data.getData();
	            if( photoUri != null ){
	            	try {
	            		 BitmapFactory.Options o = new BitmapFactory.Options();
	                     o.inJustDecodeBounds = true;
	                     InputStream bounds = getContentResolver().openInputStream(photoUri);
	                     // With inJustDecodeBounds set, this pass fills only outWidth and
	                     // outHeight. The stream is then closed and a second stream is opened for
	                     // the real decode.
	                     BitmapFactory.decodeStream(bounds, null, o); 
	                     bounds.close();
	                     // downsample so the longer side roughly fits the screen
	                     int scale = 1;
	                     if (o.outHeight > o.outWidth){
	                    	  scale = o.outHeight / screen_height;	
	                     }
	                     else scale = o.outWidth / screen_width;
	                  
	                     if (scale < 1) scale = 1;	                     
	                     // Catches large images that still fit the screen, e.g. a 1300×900 photo
	                     // on a 1280-wide screen gives 1300/1280 = 1, and this line raises it to
	                     // 2.
	                     if ((o.outHeight > 1200 || o.outWidth > 1200) && scale == 1)scale = 2;  
	                     
	                     BitmapFactory.Options o2 = new BitmapFactory.Options();
	                     // The decoder may round inSampleSize down to a power of two, so a scale
	                     // of 5 can decode at a quarter size rather than a fifth.
	                     o2.inSampleSize = scale;
	                     	                     
	                     InputStream pixels = getContentResolver().openInputStream(photoUri);
	                     currentImage = BitmapFactory.decodeStream(pixels, null, o2);
	                     pixels.close();
	                     
	                     // If the stream decode yields no bitmap, the file path is looked up in
	                     // MediaStore's DATA column and the same sizing rules are applied to a
	                     // decode from that file.
	                     if (currentImage == null){
	                    		String[] projection = { MediaStore.Images.Media.DATA };
	                            Cursor cursor = managedQuery(photoUri, projection, null, null, null);
	                            cursor.moveToFirst();
	                            String selectedImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
	                            cursor.close();
	                            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	           	                bmOptions.inJustDecodeBounds = true; // obtain the size of the image, without loading it in memory
	           	                BitmapFactory.decodeFile(selectedImagePath, bmOptions); 
	           	                
	           	                if (bmOptions.outHeight > bmOptions.outWidth){
	           	                	 scale = bmOptions.outHeight / screen_height;	
	           	                }
	           	                else scale = bmOptions.outWidth / screen_width;
	           	                
	           	               
	           	                if (scale < 1) scale = 1;	                     
		                		if ((bmOptions.outHeight > 1200 || bmOptions.outWidth > 1200) && scale == 1)scale = 2;  
	                            
	           	                bmOptions.inJustDecodeBounds = false; // load the bitmap into memory
	           	                bmOptions.inSampleSize = scale; // Sets the current sample size of the image. 
	           	                bmOptions.inPurgeable = true;  
	           	              
	           	                Bitmap bmp = BitmapFactory.decodeFile(selectedImagePath, bmOptions);
	           	                
	           	          
	           					Matrix matrix = new Matrix();                                          
	           					 
	           					// The identity matrix leaves the size unchanged, so the result has
	           					// the dimensions of the sampled decode.
	           					currentImage = Bitmap.createBitmap(bmp, 0, 0,bmp.getWidth(),bmp.getHeight(), matrix, true);
	                     }
	                     backgroundview.SetBitmap(currentImage);
	            	} catch (Exception e) {
	            		
					} catch (Error e) {
						
					}	         	              
	            	// Runs outside the try block, so the views are reset and re-added even when
	            	// decoding failed; the background is added first so the overlay frame draws on
	            	// top of it.
	            	framelayout.removeAllViews();
	            	framelayout.addView(backgroundview);
	            	framelayout.addView(overlay_frame);
	            }
	        }
	        
	    }

	}
	
	@Override
	public void onResume(){
		super.onResume();
		try {
			// Zero means no frame has been chosen, since GalleryActivity's exit button resets it
			// to 0. Otherwise the overlay is removed and added again because a view can have only
			// one parent, and addView on an attached view throws.
			if (GalleryActivity.selected_frame != 0){
				framelayout.removeView(overlay_frame);
				overlay_frame.setImageResource(GalleryActivity.selected_frame);
				framelayout.addView(overlay_frame);
			}	
		} catch (Exception e) {
			
		} catch (Error e) {
			
		}
		
	}
	
	/**
	 * Runs on the UI thread in onPreExecute, on a worker thread in doInBackground, and back on the
	 * UI thread in onPostExecute; file is the last PNG written and is what FileSaved reports and
	 * shares.
	 */
	private class saver extends AsyncTask<String, Integer, String>{ 	
		File file ;
		Bitmap capturedBitmap ;
		@Override
		protected void onPreExecute() {
			// The capture is taken here, on the UI thread that owns the views. Turning the cache
			// off and on again discards any earlier snapshot, so it shows the current photo and frame.
			framelayout.setDrawingCacheEnabled(false);
			framelayout.setDrawingCacheEnabled(true);
			framelayout.buildDrawingCache();  
	        
			capturedBitmap = framelayout.getDrawingCache();   
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				// The current time in milliseconds becomes the file name, e.g. 1700000000000.png.
				// The unary plus below turns it into a number that is then joined with ".png".
				long filename = System.currentTimeMillis();
	        
				String baseDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
				File folder = new File(baseDir ,"FaceChanger");
				// mkdir returns false when the folder already exists, so the exists() check, not
				// the return value, decides whether to write.
				folder.mkdir();
				if(folder.exists()){
					file  = new File(folder, +filename+".png");
					file.createNewFile();
					OutputStream os = new FileOutputStream(file );
					capturedBitmap.compress(CompressFormat.PNG, 100, os);  
					os.close();
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));			
					
					int width = capturedBitmap.getWidth();
					int height = capturedBitmap.getHeight();
					
					float factor = 1 ;
					
					boolean makelarge = false;
					
					// Small snapshots are written a second time at a larger size: a landscape
					// width of 800 gives factor 960/800 = 1.2, and a portrait width of 480 gives
					// 640/480 ≈ 1.33; widths at or above the limit are written only once.
					if (width > height){
						if (width < 960 ) {
							makelarge = true;
							factor = 960f / width ;
						}
					}
					else if (width < 640) {
						makelarge = true;	
						factor = 640f / width ;
					}
					
					
					if (makelarge){			
						filename = System.currentTimeMillis();						
						Matrix matrix = new Matrix();                                          
				        matrix.postScale(factor, factor); 
				        Bitmap enlargedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0,capturedBitmap.getWidth(),capturedBitmap.getHeight(), matrix, true); 						
				        // The first PNG stays on disk, and file now points at the enlarged copy,
				        // so the second broadcast and any share use the larger image.
				        file  = new File(folder, +filename+".png");
						file.createNewFile();
						os = new FileOutputStream(file );
						enlargedBitmap.compress(CompressFormat.PNG, 100, os);
						os.close();
						enlargedBitmap.recycle();
					}
				
					// The snapshot is recycled only after every write that reads it.
					capturedBitmap.recycle();					
					// make the new saved image available for other apps					
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));			
				}
				// A folder that cannot be created means nothing was written: the save has failed.
				savefailed = !folder.exists() ;
				}catch (Exception e) {
				savefailed = true ;
			} catch (Error e) {
				savefailed = true ;
			}
			return "1";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("on Post Execute","on post execute");
			// onPostExecute runs on the UI thread, so the dialog and the toasts in FileSaved can
			// be touched here; file is null if the folder could not be created.
			dialog.dismiss();
			FileSaved(file);			
		}
	}
	
	public boolean onTouch(View v, MotionEvent ev) {
		// Returning true consumes the touch, so the layout keeps getting the move and up events of
		// the same gesture.
		backgroundview.onTouchMove(ev);
		return true;
	}
	
	private void FileSaved(File file){
		try {
			if (!savefailed) Toast.makeText(FaceChanger.this,"File Saved",Toast.LENGTH_LONG).show();
			else Toast.makeText(FaceChanger.this,"Error , File Not Saved",Toast.LENGTH_LONG).show();
			
			// Sharing needs both the share request and a successful save; a failed save only shows
			// the error toast.
			if (sharefile && !savefailed){
				Intent share = new Intent(Intent.ACTION_SEND);
		        share.setType("image/*");		        
		        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		        share.putExtra(Intent.EXTRA_TITLE, "PhotoEffects");
		        startActivity(Intent.createChooser(share, "Share Image"));
			}
		} catch (Exception e) {
			
		}catch (Error e) {
			
		}
	}
	/**
	 * Schedules the same check four times, at 250, 500, 750 and 1000 ms after the dialog is shown.
	 * Each run starts the animation when it is not yet running or while the dialog is showing.
	 */
	private void showAnimation() {

   	 Handler han = new Handler();
           
   	 Runnable r = new Runnable() {
   		 public void run() {
                if (!frameAnimation.isRunning() || dialog.isShowing())
                    frameAnimation.start();
            }
        };
        han.postDelayed(r, 250);
        han.postDelayed(r, 500);
        han.postDelayed(r, 750);
        han.postDelayed(r, 1000);
   }

	/**
	 * The ad callbacks below do nothing; they exist because onCreate registers this activity as
	 * the ad view's listener.
	 */
	@Override
	public void noAdAvailableListener() {
		
	}

	@Override
	public void onAdLoadedListener() {
		
	}

	@Override
	public void onAdLoadingListener() {
		
	}

	@Override
	public void onAdClickListener() {
		
	}

	@Override
	public void onAdExpandedListner() {
		
	}

	@Override
	public void onCloseListener() {
		
	}

	@Override
	public void onErrorListener(String message) {
		
	}

}
