/*
 * Shows a splash layout, starts PhotoArrayLoader.LoadPhotos on a background thread, and after 2000
 * ms opens FaceChanger. It then finishes, so the user does not return to the splash. The timer and
 * the loading task run independently, and neither waits for the other.
 */
package com.dalrarel.face.changer.funny.faces;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.dalrarel.face.changer.funny.faces.utils.PhotoArrayLoader;

public class SplashScreen extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.splashscreen);	
		
		 new DoInBackground().execute("");  
		 
		 
		
		Handler han = new Handler();
        Runnable r = new Runnable() {
             @Override
             public void run() {
    			Intent landingscreen = new Intent(SplashScreen.this,FaceChanger.class);
    			startActivity(landingscreen);
    			// Finishing removes the splash from the back stack, so pressing back in
    			// FaceChanger does not reopen it.
    			finish();
             }
        };
        han.postDelayed(r, 2000);
	}
	
	public class DoInBackground extends AsyncTask<String, Integer, Integer>{
		@Override
		protected Integer doInBackground(String... params) {
			 PhotoArrayLoader.LoadPhotos();
			return 1;
		} 
	}
}
