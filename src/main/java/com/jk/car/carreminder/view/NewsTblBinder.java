package com.jk.car.carreminder.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jk.car.carreminder.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 뉴스 테이블 바인더
 *
*/
public class NewsTblBinder implements SimpleAdapter.ViewBinder {
	/**
	 * Static, so shared by all instances. keySet holds the cache keys used since the last
	 * construction, and imgMap caches drawables by key.
	 */
	static HashSet<String> keySet = new HashSet<String>();
	static HashMap<String, Drawable> imgMap = new HashMap<String, Drawable>();
	int loopCnt = 1;
	
	@Override
	public boolean setViewValue(View view, Object inputData, String textRepresentation) {
		try {
			int fd = view.getId();
			if (fd == R.id.icon_news_img) {
	            populateImage(R.id.icon_news_img, view, (String)inputData);
	        } else if (fd == R.id.news_ttl) {
	        	setTxtView(R.id.news_ttl, view, (String)inputData);
	        } else if (fd == R.id.news_cmp) {
	        	setTxtView(R.id.news_cmp, view, (String)inputData);
	        } else if (fd == R.id.news_dt) {
	        	setTxtView(R.id.news_dt, view, (String)inputData);
	        }
		} catch(Exception exc) {
			exc.printStackTrace();
		}
		return true;
	}

	/**
	 * 생성자
	 */
	public NewsTblBinder () {
		// Drops cached images the previous binder did not show, then starts a fresh key set. The
		// cache keeps only images shown by the previous binder.
		if (!keySet.isEmpty()) {
			resetImgMap();
		}
		keySet.clear();
	}
	
	/**
	 * image 초기화
	 */
	public void resetImgMap() {
		try {
			// 기본 이미지맵 cleanup
			Set<String> keyVal = imgMap.keySet();
			Iterator<String> keyItr = keyVal.iterator();
			String tmpKey = null;
			List<String> delList = new ArrayList<String>();
			
			while (keyItr.hasNext()) {
				tmpKey = keyItr.next();
				if (!keySet.contains(tmpKey)) {
					delList.add(tmpKey);
				}
			}
			
			for (String val : delList) {
				imgMap.remove(val);
			}
			// Replaced here and cleared again by the constructor, so the next binder starts empty.
			keySet = new HashSet<String>();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 뉴스 이미지 다운로드
	 * @param objId
	 * @param view
	 * @param imageUrl
	 * @throws Exception
	 */
	public void populateImage(int objId, View view, String imageUrl) throws Exception {
		try {
			ImageView imageView = (ImageView) view.findViewById(objId);
			imageView.setTag(imageUrl);
			if (imageUrl == null || imageUrl.isEmpty()) {
				imageView.setImageResource(R.drawable.icon_no_img);
			} else {
	        	// The key is the URL's hash code in decimal, so two URLs with the same hash share
	        	// one cache entry.
	        	String keyStr = Integer.toString(imageUrl.hashCode());
	        	keySet.add(keyStr);
	        	if (imgMap.containsKey(keyStr)) {
	        		Drawable d = imgMap.get(keyStr);
	        		imageView.setImageDrawable(d);
	        	} else {
	        		// On a miss the URL is loaded off the UI thread; fetchDrawableOnThread sets the
	        		// drawable on the row and caches it when it arrives.
	        		fetchDrawableOnThread(imageUrl, imageView);
	        	}
			}
		} catch(Exception e) {
			throw e;
		}
    }
	
	/**
	 * Thread를 이용한 내부 URL이미지 Display
	 * @param urlString
	 * @param imageView
	 */
	public void fetchDrawableOnThread(final String urlString, final ImageView imageView) {
		// Handler() binds to the calling thread's looper, so the drawable is set on that thread.
		// Call this from a looper thread. A failed fetch delivers null and clears the image; a
		// fetched one is cached. Nothing is set if the view was bound to another URL meanwhile.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (!urlString.equals(imageView.getTag())) return;
				imageView.setImageDrawable((Drawable) message.obj);
				if (message.obj != null) imgMap.put(Integer.toString(urlString.hashCode()), (Drawable) message.obj);
			}
		};
		
		Thread thread = new Thread() {
			@Override
			public void run() {
				Drawable drawable = fetchDrawable(urlString);
				Message message = handler.obtainMessage(1, drawable);
				handler.sendMessage(message);
			}
		};
		thread.start();
	}

	/**
	 * 인터넷 이미지 traffic
	 * @param urlString
	 * @return
	 */
	public Drawable fetchDrawable(String urlString) {
		// Returns null when the URL is malformed or reading fails.
		Drawable drawable = null;
		InputStream in = null;
		Log.d(getClass().getSimpleName(), "image url:" + urlString);
		try {
			URL url = new URL(urlString);
			in = (InputStream)url.getContent();
			drawable = Drawable.createFromStream(in, "src");
		} catch (MalformedURLException e) {
			Log.e(getClass().getSimpleName(), "fetchDrawable failed", e);
		} catch (IOException e) {
			Log.e(getClass().getSimpleName(), "fetchDrawable failed", e);
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) { e.printStackTrace(); }
		}
		return drawable;
	}
	
	/**
	 * TextView Display
	 * @param objId
	 * @param view
	 * @param data
	 * @throws Exception
	 */
	public void setTxtView(int objId, View view, String data) throws Exception {
		try {
			TextView locationTxt = (TextView) view.findViewById(objId);
			locationTxt.setText(data);
			loopCnt++;
		} catch(Exception e) {
			throw e;
		}
	}
}
