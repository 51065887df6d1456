/*
 * Shows the frame images in a Gallery widget. Tapping one stores its resource id from
 * PhotoArrayLoader.photos in the static selected_frame and finishes, and FaceChanger picks that
 * value up in onResume. The back and forward buttons move the selection one step, show a 1-based
 * "n / total" count and hide the button that has reached an end. Exit clears the choice to 0
 * before finishing.
 */
package com.dalrarel.face.changer.funny.faces;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.bbikj.diycg84181.AdCallbackListener;
import com.bbikj.diycg84181.AdView;
import com.dalrarel.face.changer.funny.faces.adapter.GalleryAdapter;
import com.dalrarel.face.changer.funny.faces.utils.PhotoArrayLoader;

public class GalleryActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener, AdCallbackListener.MraidCallbackListener{
	
	private ImageView back , forward , exit ;
	private Gallery gallery ;
	private GalleryAdapter adapter ;
	private int selected = 0 ;
	private TextView textview ;	
	/**
	 * Static, so it outlives this activity and FaceChanger can read it; 0 means no frame is
	 * chosen.
	 */
	public static int selected_frame = 0 ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		
		AdView adView = (AdView)findViewById(R.id.myAdview);
		adView.setAdListener(this);
		
		back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		
		forward = (ImageView)findViewById(R.id.forward);
		forward.setOnClickListener(this);
		
		exit = (ImageView)findViewById(R.id.exit);
		exit.setOnClickListener(this);
		
		adapter = new GalleryAdapter(GalleryActivity.this);
		gallery = (Gallery)findViewById(R.id.gallery_gallery);
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(this);		
		textview = (TextView)findViewById(R.id.count);
	}

	@Override
	public void onClick(View v) {
		if (v == back){
			selected = gallery.getSelectedItemPosition();			
			// At position 0 nothing moves and only the buttons are toggled. Otherwise, e.g.
			// position 2 moves to 1, and the increment after setSelection makes the label show 2 /
			// total.
			if (selected != 0){				
				selected --;
				gallery.setSelection(selected);
				forward.setVisibility(View.VISIBLE);
				selected ++ ;
				textview.setText(selected + " / " + PhotoArrayLoader.photos.length);				
			}
			else {
				forward.setVisibility(View.VISIBLE);
				back.setVisibility(View.INVISIBLE);
			}
		}
		else if (v == forward){
			selected = gallery.getSelectedItemPosition();	
			// Forward stops at the last frame; the label is 1-based, e.g. position 3 moves to 4 and
			// shows 5 / 24.
			if (selected < PhotoArrayLoader.photos.length - 1){
				back.setVisibility(View.VISIBLE);
				selected ++ ;
				gallery.setSelection(selected);		
				selected ++ ;
				textview.setText(selected + " / " + PhotoArrayLoader.photos.length );
			}
			else {
				forward.setVisibility(View.INVISIBLE);
				back.setVisibility(View.VISIBLE);
			}
		}
		else if (v == exit){
			// Clearing to 0 makes FaceChanger.onResume leave the current overlay as it is.
			selected_frame = 0 ;
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The gallery position indexes PhotoArrayLoader.photos directly, so the adapter must
			// list the frames in the same order as that array.
			selected_frame = PhotoArrayLoader.photos[position];
			selected = position ;
			finish();
		} catch (Exception e) {
		}catch (Error e) {
		}
	}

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
