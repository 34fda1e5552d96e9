/*
 * Runs the main screen for one vehicle: it reads the user and vehicle settings from the "CarRmd"
 * preferences, builds a navigation drawer and an ad banner, and then loads and shows the vehicle's
 * data. doSearch asks CarInfoBiz for the vehicle info and maintenance status, shows the mileage,
 * date and image through setDisp1, writes the current mileage back to the preferences, and lists
 * the status rows sorted by disp_rt. The action bar items open a mileage entry dialog that saves
 * and then reruns doSearch, a maintenance type chooser, a repair map, or a report export. The
 * fields filled in onCreate (usrId, propSeq, dtFmt, the unit codes) and in setDisp1 (curMldg,
 * mldgMsg, dtMsg) are read later by these handlers.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.AppRptUtil;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.LabelUtil;
import com.jk.car.carreminder.util.WebImgUtil;
import com.jk.car.carreminder.view.StsTblBinder;
import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMldgVO;
import com.jk.car.carreminder.vo.TbCarVO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.MenuUtil;
import com.jk.car.util.ui.StringUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CarMain extends Activity {
	  private DrawerLayout mDrawerLayout;
	    private ListView mDrawerList;
	    private ActionBarDrawerToggle mDrawerToggle;

	    /**
	     * Both titles start as the app title with the plate number in brackets; mDrawerTitle is
	     * shown while the drawer is open, and mTitle is restored when it closes and is replaced by
	     * setTitle.
	     */
	    private CharSequence mDrawerTitle;
	    private CharSequence mTitle;
	    private String[] menuTitle;
	    /* Vehicle sequence.*/
	    private int propSeq = 0;
	    /* User Id for main page. */
	    private String usrId = null;
	    /* User date format.  */
	    private String dtFmt = null; 
	    /* User volume format.  */
	    String volStr = null;
	    /* User length format.  */
	    String lenStr = null;
	    /* User currency format.  */
	    String curStr = null;
	    /* User display resolution.  */
	    float rsolVal = 1;
	    /* Maintenance status.  */
	    ArrayList<HashMap<String, String>>  stcList = null;
	    /* Vehicle information. */
	    CarInfoVO infoVO = null;
	    /* Current mileage message.  */
	    String mldgMsg = null;
	    /* Date message. */
	    StringBuffer dtMsg = null;
	    /* Mileage.  */
	    int curMldg = 0;
	    /* Edit mileage.  */
	    EditText curMldgEdit  = null;  
	    /* Dialog. */
	    Dialog dialog = null;
	    
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_car_main);
			SharedPreferences shp = this.getSharedPreferences("CarRmd", Activity.MODE_PRIVATE);
	        usrId = shp.getString("usr_id", null);
	        // When no vehicle is stored the default "-1" is used; a stored value that is not an
	        // integer makes parseInt throw and onCreate fails.
	        propSeq =  Integer.parseInt(shp.getString("prop_seq", "-1"));
	        dtFmt = shp.getString("dt_fmt", null);
	        volStr = shp.getString("vol_cd", null);
	        lenStr = shp.getString("len_cd", null);
	        curStr = shp.getString("cur_cd", null);
	        // The default "1f" is valid input for Float.parseFloat, because the f suffix is
	        // accepted, so it gives 1.0.
	        rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));
	        // Builds a title such as "AppTitle (12AB34)" from the activity title and the stored
	        // plate number.
	        StringBuffer ttlStr = new StringBuffer(this.getTitle());
	        ttlStr.append(" (");
	        ttlStr.append(shp.getString("cur_plt_no", null));
	        ttlStr.append(")");
			mTitle = mDrawerTitle = ttlStr.toString();
	        setTitle(mTitle);
	      //get overflow menu.
	        getOverflowMenu();
	        setMemnu();
	        if (savedInstanceState == null) {
	            // Only a fresh start reaches this call, and selectItem ignores -1, so no drawer
	            // entry is chosen at launch.
	            selectItem(-1);
	        }
			initConfig();
	        // doSearch must run after the preference fields above are read, because it builds its
	        // query from them.
	        doSearch();
			
		}
		private void setMemnu() {
			// The drawer positions index this array, so selectItem can take its title straight
			// from the clicked position.
			menuTitle = getResources().getStringArray(R.array.menu_list);
	        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	        mDrawerList = (ListView) findViewById(R.id.left_drawer);
	        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
	        mDrawerList.setAdapter(new ArrayAdapter<String>(this,
	                R.layout.drawer_list_item, menuTitle));
	        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
	        getActionBar().setDisplayHomeAsUpEnabled(true);
	        getActionBar().setHomeButtonEnabled(true);
	        // The anonymous subclass swaps the action bar title on open and close and calls
	        // invalidateOptionsMenu, so onPrepareOptionsMenu runs again.
	        mDrawerToggle = new ActionBarDrawerToggle(
	                this,                  
	                mDrawerLayout,        
	                R.drawable.ic_drawer,
	                R.string.drawer_open,  
	                R.string.drawer_close  
	                ) {
	            public void onDrawerClosed(View view) {
	                getActionBar().setTitle(mTitle);
	                invalidateOptionsMenu();
	            }
	            public void onDrawerOpened(View drawerView) {
	                getActionBar().setTitle(mDrawerTitle);
	                invalidateOptionsMenu();
	            }
	        };
	        // The drawer only reports open, close and slide events to the toggle once it is
	        // registered as the listener here.
	        mDrawerLayout.setDrawerListener(mDrawerToggle);
		}
		private void initConfig() {
			AdView adView = (AdView)this.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder()
		    .build();
		    adView.loadAd(adRequest);
		}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.car_main, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
   /*Draw layout.*/
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {   	
        mDrawerLayout.isDrawerOpen(mDrawerList);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean rtnVal = true;
        // The toggle handles the home/up tap itself; this branch then leaves rtnVal true so the
        // event counts as consumed.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
        	
        } else if (item.getItemId() == R.id.action_mldg_add) {
        	goMldgAdd();
        } else if (item.getItemId() == R.id.action_add) {
        	goMtncAdd();
        } else  if (item.getItemId() == R.id.action_map) {
			// Opens the map with MAP_TP "REPAIR" and CALL_FM "MTNC_MN", which ViewMap reads as
			// extras.
			Intent mtncItnd = new Intent(this, ViewMap.class);
			mtncItnd.putExtra("MAP_TP",   "REPAIR");
			mtncItnd.putExtra("CALL_FM",   "MTNC_MN");
			startActivity(mtncItnd);
        } else  if (item.getItemId() == R.id.action_expt) {	
			goRptEml();
        } else {
        	rtnVal = super.onOptionsItemSelected(item);
        }
        return rtnVal;
    }
    
    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey flag to false, so
     * the action bar shows an overflow button even on devices with a hardware menu key. Any
     * reflection failure, such as the field not existing, is caught and printed, and the menu
     * keeps its default behaviour.
     */
    private void getOverflowMenu() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");   
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }

	
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
    /**
     * Select draw items. 
     * @param position
     */
    private void selectItem(int position) {
    	// -1 marks "no selection", which onCreate uses so that nothing is opened on the first
    	// start.
    	if(position != -1) {
    		MenuUtil.onCreateView(position, this);
            mDrawerList.setItemChecked(position, true);
            setTitle(menuTitle[position]);
            mDrawerLayout.closeDrawer(mDrawerList);
    	}
    }

   
    @Override
    public void setTitle(CharSequence title) {
        // Keeps mTitle in step with what is shown, so closing the drawer restores the last chosen
        // title and not the one set at start.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator after any saved state has been restored, so the icon matches
        // whether the drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    /**
     * Do search.
     */
	private void doSearch() {
		try {
			   UsrVO usrVO = new UsrVO();
			   usrVO.setUsr_id(usrId); 
		       usrVO.setDt_fmt(dtFmt);
		       usrVO.setVol_cd(volStr);
		       usrVO.setLang_cd(lenStr);
		       usrVO.setCur_cd(curStr);
		       usrVO.setLen_cd(lenStr);
			   CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			   // Passes localized label strings, keyed by name, for CarInfoBiz to build its due
			   // and left texts with.
			   HashMap msgMap = new HashMap();
			   msgMap.put("lbl_due_at", this.getString(R.string.lbl_due_at));
			   msgMap.put("lbl_left", this.getString(R.string.lbl_left));
			   msgMap.put("lbl_at", this.getString(R.string.lbl_at));
			   msgMap.put("lbl_worked_at", this.getString(R.string.lbl_worked_at));
			   // The result map must hold "infoVO"; "stcList" is optional and, when absent, the
			   // status list is left as it was.
			   HashMap rtnMap =  carBiz.goMain(this, 101, Integer.toString(propSeq), usrVO, msgMap);
			   infoVO = (CarInfoVO)rtnMap.get("infoVO");
			   setDisp1(infoVO);
			   
			   //Update mileage.
			   SharedPreferences shp = this.getSharedPreferences("CarRmd", this.MODE_PRIVATE);
			   SharedPreferences.Editor editor = shp.edit();
			   // Stores the mileage as a string; commit writes synchronously, before the list is
			   // built.
			   editor.putString("cur_mldg", Integer.toString(infoVO.getCur_mldg()));  		
			   editor.commit();  	 	
			      			  
			   if(rtnMap.containsKey("stcList")) {
				   stcList  = (ArrayList<HashMap<String, String>> )rtnMap.get("stcList");
				   // Sorts ascending by the integer value of disp_rt, so rows with 3, 1 and 2 end
				   // up in the order 1, 2, 3. A missing or non-numeric disp_rt throws
				   // NumberFormatException, which ends doSearch.
				   Collections.sort(stcList, new Comparator<HashMap<String, String>>() {
					    String keyStr = "disp_rt";
					    public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {
							   int firVal = Integer.parseInt(m1.get(keyStr));
							   int secVal = Integer.parseInt(m2.get(keyStr));
							   // Explicit comparisons are used instead of subtracting, so large
							   // values of opposite sign cannot overflow.
							   return (firVal > secVal ? 1 : (firVal == secVal ? 0 : -1));
						   }
					   });
					   // Each row map supplies the status image, label, status and due text, in
					   // that order, to the four matching views in car_main_entry.
					   SimpleAdapter adapter = new SimpleAdapter(
							    this,
							    stcList,       
							    R.layout.car_main_entry, 							   
							    new String[]{"sts_img", "mtnc_tp_lbl", "mtnc_sts", "due_lbl"}, // column header name
							    new int[]{R.id.icon_sts, R.id.txt_lbl, R.id.txt_sts, R.id.txt_due_lbl} //view id for the column
							 );

							 adapter.setViewBinder(new StsTblBinder());
							 
							 ListView lstView = (ListView) findViewById(R.id.sts_list);
							 lstView.setAdapter(adapter);	
							 setListViewEvent(lstView);
							 // The header row and the list are only made visible when there is at
							 // least one row; with an empty list their visibility stays as the
							 // layout defines it.
							 if(stcList != null  && stcList.size() > 0) {
								TableRow row1 = (TableRow)findViewById(R.id.top_div);		 
								row1.setVisibility(View.VISIBLE) ;
								lstView.setVisibility(View.VISIBLE) ; 
							 }
			   }
			   
			    
	     } catch (Exception e1) {
	    	 Log.e("ERROR", e1.getMessage());
	 	 }
		
	}

	/**
	 * Display current mileage, date and vehicle image.
	 * @param infoVO
	 * @throws Exception
	 */
	private void setDisp1(CarInfoVO infoVO) throws Exception {
		curMldg = infoVO.getCur_mldg();
		// The formatted mileage is followed directly by the length unit code, with no space in
		// between.
		mldgMsg = StringUtil.doDecFmt(infoVO.getCur_mldg()) + lenStr;
		TextView curView = (TextView) findViewById(R.id.dp_cur_mldg);
		curView.setText(mldgMsg);
		// dtMsg holds the date part of the mileage dialog message, e.g. " Date: " followed by the
		// recorded date.
		dtMsg = new StringBuffer(" ");
		dtMsg.append(this.getString(R.string.lbl_dt));
		dtMsg.append(": ");
		dtMsg.append(infoVO.getCur_mldg_dt());
		// Compares today with the recorded mileage date, parsed with the user's date format; an
		// unparsable date throws out of setDisp1.
		int dateDiff = DateUtil.getDateDiff(Calendar.getInstance().getTime(),
				DateUtil.getStrToDate(infoVO.getCur_mldg_dt(), dtFmt));
		TextView curView1 = (TextView) findViewById(R.id.dp_cur_mldg_dt);
		curView1.setText(infoVO.getCur_mldg_dt());
		StringBuffer dtDisp = new StringBuffer();
		// Only a positive difference adds the note; for 5 this is "(+5 " followed by the days-past
		// label and ")".
		if(dateDiff > 0) {
			dtDisp.append("(+");
			dtDisp.append(dateDiff);
			dtDisp.append(" ");
			dtDisp.append(this.getString(R.string.lbl_days_past));
			dtDisp.append(")");
			TextView oldMsg = (TextView) findViewById(R.id.dp_cur_mldg_dt_plus);
			oldMsg.setText(dtDisp.toString());
		}
		ImageView imgView = (ImageView) findViewById(R.id.view_car_img);
		try {
			// img_src is read as a path when it is longer than four characters, and as a built-in
			// image code "1", "2" or "3" otherwise; an empty or null value, or an unknown short
			// value, shows no_img_1.
			if(infoVO.getImg_src() != null && !infoVO.getImg_src().isEmpty()) {
				if(infoVO.getImg_src() != null && infoVO.getImg_src().length() > 4) {
					// A stored "/drawable/" path is turned into an image code chosen from propSeq
					// and saved with modifyCarImg, so later loads take the code branch. An even
					// seq gives 2 (4 gives 2, 6 gives 2 because the even test comes first), an odd
					// multiple of 3 gives 3 (9 gives 3), and anything else gives 1 (5 and -1 both
					// give 1).
					if(infoVO.getImg_src().indexOf("/drawable/") == 0) {
						// Replace a stored drawable path with a default image code.
						TbCarVO carVO = new TbCarVO();
						carVO.setUsr_id(usrId);
						carVO.setProp_seq(Integer.toString(propSeq));
						if(propSeq % 2 == 0) {
							carVO.setImg_src("2");
							imgView.setImageResource(R.drawable.no_img_2);
						} else if(propSeq % 3 == 0) {
							carVO.setImg_src("3");
							imgView.setImageResource(R.drawable.no_img_3);
						} else {
							carVO.setImg_src("1");
							imgView.setImageResource(R.drawable.no_img_1);
						}
						CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
						carBiz.modifyCarImg(carVO);
					} else {
						// Any other long value is a file path; when the file does not exist the
						// image view is left unchanged.
						File f = new File(infoVO.getImg_src());
						if(f.exists()) {
							WebImgUtil imgUtil = new WebImgUtil();
							imgView.setImageBitmap(imgUtil.decodeFile(f));
						}
					}
				} else if(infoVO.getImg_src().equals("1")) {
					imgView.setImageResource(R.drawable.no_img_1);
				} else if(infoVO.getImg_src().equals("2")) {
					imgView.setImageResource(R.drawable.no_img_2);
				} else if(infoVO.getImg_src().equals("3")) {
					imgView.setImageResource(R.drawable.no_img_3);
				} else {
					imgView.setImageResource(R.drawable.no_img_1);
				}
			} else {
				imgView.setImageResource(R.drawable.no_img_1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Add mileage.
     */
    public void goMldgAdd() {
    	try{
    		CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
    		curMldgEdit = new EditText(this);
    		// Number input limits typing to digits, but a value beyond int range still makes
    		// parseInt throw; that is logged and nothing is saved.
    		curMldgEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    		curMldgEdit.setGravity(Gravity.RIGHT);
    		curMldgEdit.setTextColor(Color.WHITE);
    		StringBuffer msg = new StringBuffer();
    		  if(mldgMsg != null) {
    			  msg.append(this.getString(R.string.lbl_lst_record));
    			  msg.append(":\n");
    			  msg.append(mldgMsg);
    			  msg.append(" ").append(dtMsg.toString());
    		  }
    		  new AlertDialog.Builder(this, R.style.PROG_DIALOG)
    			    .setTitle(this.getString(R.string.lbl_today_mldg)) 
    			    .setMessage(msg.toString())
    			    .setView(curMldgEdit)
    			    .setPositiveButton(this.getString(R.string.lbl_btn_aply), new DialogInterface.OnClickListener() {
    			            
    					  @Override
    					  public void onClick(DialogInterface dialog, int whichButton) {
    						  try {
    							 String tmpVal = curMldgEdit.getText().toString();
    							 // Empty input saves nothing, and the dialog closes anyway.
    							 if(!tmpVal.isEmpty()) {
    								 int curVal =  Integer.parseInt(tmpVal);
    								 CarMldgVO mldgVO = new CarMldgVO();
    								 mldgVO.setUsr_id(usrId);
    								 mldgVO.setProp_seq(propSeq);
    								 mldgVO.setMldg(curVal);
    								 // The record is tagged with input type "UI", then saved;
    								 // doSearch then reloads the screen so the new mileage is
    								 // shown.
    								 mldgVO.setIn_tp("UI");
    								 CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(getApplicationContext())); 
    								 carBiz.addCurMldg(mldgVO);
    								 doSearch();
    							 }	
    							 
    						  } catch (NumberFormatException  e) {
    	    	            	   Log.e("ERROR", e.toString());
    	    	               } catch (Exception e1) {
    	    	            	   Log.e("ERROR", e1.getMessage());
    	    	               }
    					  		  
    					  }

    			    })
    			    .setNegativeButton(this.getString(R.string.lbl_cls), new DialogInterface.OnClickListener() {
    			        public void onClick(DialogInterface dialog, int whichButton) {
    			            // when Cancel button is clicked
    			        }
    			    })
    			    .show();
    		
    		  
    	} catch (Exception e1) {
    		Log.e("ERROR", e1.toString());
    	}
    	
    }
    /**
	 * Set event for maintenance list.
	 * @param lstView
	 * @throws Exception
	 */
	private void setListViewEvent(ListView lstView) throws Exception {
		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	  SimpleAdapter adapter = (SimpleAdapter)parent.getAdapter();
				  HashMap paramMap = (HashMap)adapter.getItem(position);
				  Intent mtncItnd = new Intent(getApplicationContext(), CarMtnc.class);
				  mtncItnd.putExtra("mtncTp",   (String)paramMap.get("mtnc_tp"));
				  mtncItnd.putExtra("cur_mldg",   StringUtil.doDecFmt(curMldg));
				  mtncItnd.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) ;
				  startActivity(mtncItnd);
		      }
		});
	}

	/**
	 * Set event for maintenance type selection list.
	 * @throws Exception
	 * 
	 */
	private void setMtncListEvent(ListView lstView) throws Exception {
		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	  dialog.dismiss();
		    	  SimpleAdapter adapter = (SimpleAdapter)parent.getAdapter();
		    	  HashMap paramMap = (HashMap)adapter.getItem(position);
		    	  String tpCd = (String)paramMap.get("mtnc_tp_cd");
		    	  if(tpCd != null && !tpCd.isEmpty()) {
		    		  if(tpCd.equals("NW")) {
		    			  Intent mtncItnd  = new Intent(getApplicationContext(), MngMtnc.class);
		    			  mtncItnd.putExtra("fmPage",  "CarMain");
		    		      mtncItnd.putExtra("curMldg",  StringUtil.doDecFmt(curMldg));
		    			  mtncItnd.putExtra("curMldgDt",  DateUtil.getTodayStr(dtFmt));
		    		      startActivity(mtncItnd);
		    		  } else {
		    			  Intent mtncItnd = new Intent(getApplicationContext(), CarMtncAdd.class);
		    			  mtncItnd.putExtra("curMldg",  StringUtil.doDecFmt(curMldg));
		    			  mtncItnd.putExtra("curMldgDt",  DateUtil.getTodayStr(dtFmt));
		    			  mtncItnd.putExtra("mtncTp",   tpCd);
		    			  mtncItnd.putExtra("fmPage",  "CarMain");
		    			  startActivity(mtncItnd);
		    		  }
		    	  }
		      }
		});
	}
    
	/**
	 * Lists the maintenance types of group "MT" in a dialog and appends a final "add new" entry
	 * with code "NW"; picking an entry is handled by setMtncListEvent.
	 */
	public void goMtncAdd() {
		try{
    		CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
    		List<LabelVO> tpList = carBiz.searchMtncCdList("MT");
    		List<HashMap<String, String>>  mtncList = new ArrayList();
    		String tpLbl = "mtnc_tp_lbl";
    		String tpCd = "mtnc_tp_cd";
    		String tmpNm = null;
    		for(LabelVO langVO: tpList) {
    			 tmpNm = LabelUtil.getMtncLabel(this, langVO.getCodeValue());
    			 // Codes that have no label are left out of the list.
    			 if(tmpNm != null) {
    				 HashMap<String, String> mtncParm = new HashMap<String, String>();
    				 mtncParm.put(tpLbl, tmpNm);
    				 mtncParm.put(tpCd, langVO.getCodeValue());
    				 mtncList.add(mtncParm);
    			 }
    		}
    		HashMap<String, String> mtncParm = new HashMap<String, String>();
			mtncParm.put(tpLbl, this.getString(R.string.lbl_add_new_mtnc));
			mtncParm.put(tpCd, "NW");
			mtncList.add(mtncParm);
    		// The dialog is kept in a field so that both the list click listener and the close
    		// button can dismiss it.
    		dialog = new Dialog(this, android.R.style.Theme_Dialog);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.select_layout);
		    ListView lstView = (ListView) dialog.findViewById(R.id.sts_list);
			setMtncListEvent(lstView);
			SimpleAdapter adapter = new SimpleAdapter(
				    this,
				    mtncList,       
				    R.layout.mtnc_select_entry, 							   
				    new String[]{tpLbl}, // column header name
				    new int[]{R.id.txt_lbl} //view id for the column
			);
			adapter.setViewBinder(new StsTblBinder());
			lstView.setAdapter(adapter);
			dialog.show();
		    // The close button is looked up from the dialog's own layout after show, and only
		    // dismisses it.
		    Button clsButton = (Button) dialog.findViewById(R.id.btn_cls);
		    clsButton.setOnClickListener(new Button.OnClickListener() {
		      public void onClick(View v) {
		    	  	dialog.dismiss();
		      }
		    });		  
	 	} catch (Exception e1) {
	 			Log.e("ERROR", e1.toString());
	 	}
	}

	/**
	 * Exports the maintenance report for the current vehicle, queried with cur_flg "A". It passes
	 * nine column headers, whose first entry is blank, to AppRptUtil; failures are only printed.
	 */
	public void goRptEml() {
		try{
			HashMap paramMap = new HashMap();
			paramMap.put("usr_id", usrId);
			paramMap.put("prop_seq", Integer.toString(propSeq));
			paramMap.put("cur_flg", "A");
			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			List rtnList = carBiz.searchMtncReport(paramMap);
			String[] ttlStr = new String[9];
			ttlStr[0] = "";
			ttlStr[1] = this.getString(R.string.lbl_dt);
			ttlStr[2] = this.getString(R.string.lbl_odometer);
			ttlStr[3] = this.getString(R.string.lbl_wrk);
			ttlStr[4] = this.getString(R.string.lbl_prc);
			ttlStr[5] = this.getString(R.string.lbl_payment);
			ttlStr[6] = this.getString(R.string.lbl_due_dt);
			ttlStr[7] = this.getString(R.string.lbl_due_mldg);
			ttlStr[8] = this.getString(R.string.lbl_cur_memo);
			AppRptUtil rptUtil = new AppRptUtil();
			rptUtil.getExpStr(this, 1, 0, ttlStr, rtnList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
}
