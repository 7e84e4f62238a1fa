/*
 * Shows a full-screen dialog for picking an ARGB color. It starts from a "#AARRGGBB" string, lets
 * the user change it with four 0–255 seek bars or by tapping one of 35 preset swatches, and
 * reports the result through an OnItemListener. The text of colorStr is the shared state: each
 * seek bar and swatch handler reads it, rewrites its own hex digits, and writes it back along with
 * the preview swatch. The trans field holds the current alpha digits so that swatch taps can keep
 * them. Control sizes come from setDisplayMetrics, which the constructor calls before it builds
 * any view. Save passes colorStr's text to the listener, Close and Back report without a value,
 * and all three dismiss the dialog.
 */
package com.veltelor.dlg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;

import giil.module.dialog.FreeDialog;
import giil.module.dialog.gButton;

import java.util.Locale;

/**
 * Fields are filled in by the constructor. After it returns, colorStr holds the current color, and
 * the listeners keep the seek bars, value labels and preview in step with it.
 */
public class ColorDlg extends FreeDialog {
	/**
	 * Corner value shared by the base dialog and the title and button drawables. It is static, so
	 * every instance uses the same value.
	 */
	private static int corner = 3;
	private Activity mActi = null;
	TextView _tvTitle = null;
	
	/**
	 * Next view id. Each view that needs an id takes gid++, so ids are distinct within the dialog.
	 * The LEFT_OF rule and the swatch id comparisons both depend on that.
	 */
	private int gid = 200000;
	/**
	 * Larger screen side in pixels, set by setDisplayMetrics. The initial 1200 is overwritten
	 * before it is read.
	 */
	private int dh = 1200;
	/**
	 * Row height, button width and width of the R/G/B label column. These defaults are replaced by
	 * setDisplayMetrics before the constructor reads them.
	 */
	int hei = 60,wid=200,argbwid = 50;
	/**
	 * Two hex digits of the current alpha, kept in sync by the constructor and the alpha bar so
	 * that swatch clicks can prepend them. Their case does not matter, because every result is
	 * uppercased before it is displayed.
	 */
	String trans = "FF";
	
	gButton btnApply = null;
	/**
	 * Displayed "#AARRGGBB" string, which every handler reads and rewrites. Its fixed
	 * nine-character layout is what all the substring indexes rely on.
	 */
	TextView colorStr = null;
	 
	/**
	 * Optional callback. Every use checks it for null, so the dialog runs without one.
	 */
	OnItemListener OnItemListener = null;	
	
	/**
	 * Swatch views are fields rather than locals because selectlistener is created before them. It
	 * compares ids only at click time, after all 35 have been assigned.
	 */
	View vcolor01,vcolor02,vcolor03,vcolor04,vcolor05,vcolor06,vcolor07;
	View vcolor08,vcolor09,vcolor10,vcolor11,vcolor12,vcolor13,vcolor14;
	View vcolor15,vcolor16,vcolor17,vcolor18,vcolor19,vcolor20,vcolor21;
	View vcolor22,vcolor23,vcolor24,vcolor25,vcolor26,vcolor27,vcolor28;	
	View vcolor29,vcolor30,vcolor31,vcolor32,vcolor33,vcolor34,vcolor35;
	
	/**
	 * Builds the layout in order: title, button row, preview row, four seek-bar rows, then five
	 * swatch rows of seven. oldColor must be exactly "#AARRGGBB". Color.parseColor throws
	 * IllegalArgumentException on malformed text, and a shorter form such as "#RRGGBB" fails at
	 * substring(7, 9) with StringIndexOutOfBoundsException.
	 */
	public ColorDlg(Activity activity,int lang,String oldColor,String sColor) {
		super(activity, G.FILL_PARENT, G.FILL_PARENT, sColor, corner);
		
		this.mActi = activity;
		// Must run before any view is built, since hei, wid and argbwid are read below.
		setDisplayMetrics(mActi.getResources().getDisplayMetrics());
		// Global language index. It is set here, before L.save[G.lang] is read for the Save label.
		G.lang = lang;
		
		_tvTitle = new TextView(mActi);
		_tvTitle.setText(L.colorBox());
		_tvTitle.setBackgroundDrawable(G.mod.getDrawable(
				0, 0xDD333333, corner));
		addTitleView(_tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,
				new int[] { 5, 0, 5, 2 }));
		
		// Button row: Close is pinned to the right edge and Save is placed LEFT_OF it. That rule
		// needs btnClose's id to be set first.
		RelativeLayout rlout1 = new RelativeLayout(mActi);
		rlout1.setId(gid++);
		gButton btnClose = new gButton(mActi, L.close(),-1,G.mod.getButton(2,0x99DDDDDD, 0xDD333333, 3));
		btnClose.setId(gid++);
		RelativeLayout.LayoutParams rpClose = G.mod.getRParam(wid, G.FILL_PARENT, new int[]{3,0,0,0});
		rpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		
		btnApply = new gButton(mActi, L.save[G.lang],-1,G.mod.getButton(2,0x99DDDDDD, 0xDD333333, 3));
		btnApply.setId(gid++);
		RelativeLayout.LayoutParams rpApply = G.mod.getRParam(wid, G.FILL_PARENT, new int[]{0,0,3,0});
		rpApply.addRule(RelativeLayout.LEFT_OF,btnClose.getId());	
		
		rlout1.addView(btnClose.getBtn(),rpClose);
		rlout1.addView(btnApply.getBtn(),rpApply);	
		// Save reports the displayed string, for example "#80FF5200", to the listener, then
		// dismisses whether or not a listener is set.
		btnApply.setOnItemListener(new gButton.OnItemListener() {
			
			@Override
			public void OnButtonClickListener(View sender) {				
				if(OnItemListener != null){
					OnItemListener.OnOKButtonClickListener(getView(), colorStr.getText().toString());
				}
				dismiss();
			}
		});
		// Close reports cancellation without a value, then dismisses.
		btnClose.setOnItemListener(new gButton.OnItemListener() {
			
			@Override
			public void OnButtonClickListener(View sender) {				
				if(OnItemListener != null){
					OnItemListener.OnCancelButtonClickListener(getView());
				}														
				dismiss();
			}
		});		
		addTagView(rlout1, G.mod.getLParam(G.FILL_PARENT, hei,new int[]{7,5,7,7}));
		
		// Preview row: a colored view followed by the hex text.
		LinearLayout llSetColor = new LinearLayout(activity);
		llSetColor.setId(gid++);
		llSetColor.setBackgroundDrawable(G.mod.getDrawable(3,Color.WHITE, 5));
		addView(llSetColor,G.mod.getLParam(G.FILL_PARENT, hei,new int[]{5,5,5,2}));
		View vSetColor = new View(activity);
		vSetColor.setBackgroundDrawable(G.mod.getDrawable(3,0xFFFFEEFF, 5));
		colorStr = new TextView(activity);
		colorStr.setId(gid++);
		// Placeholder only; it is replaced by oldColor further down.
		colorStr.setText("#FF000000");		
		colorStr.setTypeface(null, Typeface.BOLD);
		colorStr.setTextColor(0xFF333333);
		// Zero width with weight 1 lets the preview view take all the width the colorStr text does
		// not use.
		LinearLayout.LayoutParams lpSetColor = G.mod.getLParam(0, G.WRAP_CONTENT);
		lpSetColor.setMargins(5, 5, 0, 5);
		lpSetColor.weight = 1;		
		llSetColor.addView(vSetColor,lpSetColor);	
		llSetColor.addView(colorStr,G.mod.getLParam(G.WRAP_CONTENT, G.FILL_PARENT,new int[]{5,5,5,5}));	
		
		
		LinearLayout llSeekbars = new LinearLayout(activity);
		llSeekbars.setOrientation(LinearLayout.VERTICAL);
		llSeekbars.setId(gid++);
		// The label, bar and value parameter objects are each shared by the rows below; the alpha
		// row uses its own parameters for the label.
		LinearLayout.LayoutParams layoutParam1 = G.mod.getLParam(argbwid, G.WRAP_CONTENT,new int[]{0,2,0,0});
		LinearLayout.LayoutParams layoutParam2 = G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{5,0,0,0},true);
		LinearLayout.LayoutParams layoutParam3 = G.mod.getLParam(argbwid, G.WRAP_CONTENT,new int[]{5,2,0,0});
		
		LinearLayout llR = new LinearLayout(activity);
		llR.setLayoutParams(G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT));		
			TextView tvR = new TextView(activity);
			tvR.setText("R");
			tvR.setTextSize(21);
			tvR.setTextColor(Color.BLACK);
			tvR.setGravity(Gravity.CENTER);
			tvR.setBackgroundDrawable(G.mod.getDrawable(2,0x77FFFFFF,3));
			llR.addView(tvR,layoutParam1);
			SeekBar sbR = new SeekBar(activity);
				
			llR.addView(sbR,layoutParam2);
			TextView tvRsu = new TextView(activity);tvRsu.setText("255");
			tvRsu.setTextSize(18);
			tvRsu.setTextColor(Color.BLACK);					
				
			llR.addView(tvRsu,layoutParam3);
		llSeekbars.addView(llR);
		
		LinearLayout llG = new LinearLayout(activity);
		llG.setLayoutParams(G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT));
			TextView tvG = new TextView(activity);
			tvG.setText("G");
			tvG.setTextSize(21);
			tvG.setTextColor(Color.BLACK);					
			tvG.setBackgroundDrawable(G.mod.getDrawable(2,0x77FFFFFF,3));
			tvG.setGravity(Gravity.CENTER);
			llG.addView(tvG,layoutParam1);
			SeekBar sbG = new SeekBar(activity);
				
			llG.addView(sbG,layoutParam2);
			TextView tvGsu = new TextView(activity);tvGsu.setText("255");
			tvGsu.setTextSize(18);
			tvGsu.setTextColor(Color.BLACK);					
				
			llG.addView(tvGsu,layoutParam3);
		llSeekbars.addView(llG);
		
		LinearLayout llB = new LinearLayout(activity);
		llB.setLayoutParams(G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT));
			TextView tvB = new TextView(activity);
			tvB.setText("B");
			tvB.setTextSize(21);
			tvB.setTextColor(Color.BLACK);
			tvB.setGravity(Gravity.CENTER);
			tvB.setBackgroundDrawable(G.mod.getDrawable(2,0x77FFFFFF,3));
			llB.addView(tvB,layoutParam1);
			SeekBar sbB = new SeekBar(activity);
				
			llB.addView(sbB,layoutParam2);
			TextView tvBsu = new TextView(activity);tvBsu.setText("255");
			tvBsu.setTextSize(18);
			tvBsu.setTextColor(Color.BLACK);					
				
			llB.addView(tvBsu,layoutParam3);
		llSeekbars.addView(llB);
		
		// The alpha row's label text comes from L.trans(), and its width is wrap-content rather
		// than argbwid.
		LinearLayout llA = new LinearLayout(activity);
		llA.setLayoutParams(G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT));
			TextView tvA = new TextView(activity);
			tvA.setText(L.trans());
			tvA.setTextSize(18);
			tvA.setTextColor(Color.BLACK);					
			tvA.setGravity(Gravity.CENTER);
			tvA.setBackgroundDrawable(G.mod.getDrawable(2,0x77FFFFFF,3));
			llA.addView(tvA,G.mod.getLParam(G.WRAP_CONTENT, G.WRAP_CONTENT,new int[]{0,2,0,0}));			
			SeekBar sbA = new SeekBar(activity);
				
			llA.addView(sbA,layoutParam2);
			TextView tvAsu = new TextView(activity);tvAsu.setText("255");
			tvAsu.setTextSize(18);
			tvAsu.setTextColor(Color.BLACK);					
				
			llA.addView(tvAsu,layoutParam3);
		llSeekbars.addView(llA);
		
		// oldColor is expected as "#AARRGGBB"
		vSetColor.setBackgroundColor(Color.parseColor(oldColor));
		// Initial state: preview, text, value labels and bar positions all come from oldColor.
		colorStr.setText(oldColor);
		// Splits the string into byte pairs: alpha at 1–3, red at 3–5, green at 5–7, blue at 7–9.
		// For example, "#80FF5200" gives 128, 255, 82 and 0.
		trans = oldColor.substring(1, 3).toUpperCase(Locale.ENGLISH);
		int nAlpha = Integer.parseInt(trans,16);
		String sR = oldColor.substring(3, 5).toUpperCase(Locale.ENGLISH);
		int nRed = Integer.parseInt(sR,16);
		String sG = oldColor.substring(5, 7).toUpperCase(Locale.ENGLISH);
		int nGreen = Integer.parseInt(sG,16);
		String sB = oldColor.substring(7, 9).toUpperCase(Locale.ENGLISH);
		int nBlue = Integer.parseInt(sB,16);
		
		tvAsu.setText(Integer.toString(nAlpha));
		tvRsu.setText(Integer.toString(nRed));
		tvGsu.setText(Integer.toString(nGreen));
		tvBsu.setText(Integer.toString(nBlue));
		
		// setMax must come before setProgress, because a bar's default maximum is 100 and a value
		// of 200 would be clamped. The listener is attached after setProgress, so the initial
		// value does not run the handler.
		sbR.setMax(255);
		sbR.setProgress(nRed);
		sbR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			// Replaces characters 3–5 of colorStr with the hex of progress and keeps alpha, green
			// and blue. For example, "#FF102030" with progress 171 gives "ab", then "#FFab2030",
			// shown as "#FFAB2030". It does not check fromUser, so setProgress calls from swatch
			// clicks also land here.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvRsu.setText(Integer.toString(progress));
				String sR = Integer.toHexString(progress);
				// toHexString drops leading zeros, so pad to keep the string at nine characters:
				// 10 becomes "a", then "0a".
				if(sR.length()==1)sR="0"+sR;
				String oColor = colorStr.getText().toString();
				oColor = "#"+oColor.substring(1, 3)+sR+oColor.substring(5, 9);
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor.toUpperCase(Locale.ENGLISH)));
			}
		});
		sbG.setMax(255);
		sbG.setProgress(nGreen);
		sbG.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			// Same as red but for characters 5–7: substring(1, 5) keeps alpha and red, and
			// substring(7, 9) keeps blue.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvGsu.setText(Integer.toString(progress));
				String sG = Integer.toHexString(progress);
				if(sG.length()==1)sG="0"+sG;
				String oColor = colorStr.getText().toString();
				oColor = "#"+oColor.substring(1, 5)+sG+oColor.substring(7, 9);
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor.toUpperCase(Locale.ENGLISH)));
			}
		});
		sbB.setMax(255);
		sbB.setProgress(nBlue);
		sbB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			// Blue is the last pair, so only characters 1–7 are kept ahead of it.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvBsu.setText(Integer.toString(progress));
				String sB = Integer.toHexString(progress);
				if(sB.length()==1)sB="0"+sB;
				String oColor = colorStr.getText().toString();
				oColor = "#"+oColor.substring(1, 7)+sB;
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor.toUpperCase(Locale.ENGLISH)));
			}
		});
		sbA.setMax(255);
		sbA.setProgress(nAlpha);
		sbA.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}
			
			// Besides rewriting characters 1–3, stores the padded hex in trans so a later swatch
			// click keeps this alpha. For example, progress 128 makes trans "80".
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvAsu.setText(Integer.toString(progress));
				ColorDlg.this.trans = Integer.toHexString(progress);
				if(ColorDlg.this.trans.length() == 1) ColorDlg.this.trans = "0"+ColorDlg.this.trans;
				String oColor = colorStr.getText().toString();
				oColor = "#"+ColorDlg.this.trans+oColor.substring(3, 9);
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor.toUpperCase(Locale.ENGLISH)));
			}
		});
		
		// palette click keeps the current alpha and replaces the RGB part
		View.OnClickListener selectlistener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fallback when the clicked view matches no swatch id: the current alpha with
				// black.
				String oColor = "#"+ColorDlg.this.trans+"000000";
				// Matches by view id, which gid++ makes unique per swatch. Each RGB literal equals
				// that swatch's background color without its FF alpha.
				if (v.getId() == vcolor01.getId())
					oColor = "#"+ColorDlg.this.trans+"FF5200";
				else if (v.getId() == vcolor02.getId())
					oColor = "#"+ColorDlg.this.trans+"FFE400";
				else if (v.getId() == vcolor03.getId())
					oColor = "#"+ColorDlg.this.trans+"1FDA11";
				else if (v.getId() == vcolor04.getId())
					oColor = "#"+ColorDlg.this.trans+"00D8FF";
				else if (v.getId() == vcolor05.getId())
					oColor = "#"+ColorDlg.this.trans+"0900FF";
				else if (v.getId() == vcolor06.getId())
					oColor = "#"+ColorDlg.this.trans+"FF00DD";
				else if (v.getId() == vcolor07.getId())
					oColor = "#"+ColorDlg.this.trans+"000000";
				else if (v.getId() == vcolor08.getId())
					oColor = "#"+ColorDlg.this.trans+"FAE0D4";
				else if (v.getId() == vcolor09.getId())
					oColor = "#"+ColorDlg.this.trans+"FAF4C5";
				else if (v.getId() == vcolor10.getId())
					oColor = "#"+ColorDlg.this.trans+"CEFBC9";
				else if (v.getId() == vcolor11.getId())
					oColor = "#"+ColorDlg.this.trans+"D4F4FA";
				else if (v.getId() == vcolor12.getId())
					oColor = "#"+ColorDlg.this.trans+"DAD9FF";
				else if (v.getId() == vcolor13.getId())
					oColor = "#"+ColorDlg.this.trans+"FFD9FA";
				else if (v.getId() == vcolor14.getId())
					oColor = "#"+ColorDlg.this.trans+"F6F6F6";
				else if (v.getId() == vcolor15.getId())
					oColor = "#"+ColorDlg.this.trans+"FFC192";
				else if (v.getId() == vcolor16.getId())
					oColor = "#"+ColorDlg.this.trans+"E5D85C";
				else if (v.getId() == vcolor17.getId())
					oColor = "#"+ColorDlg.this.trans+"86E57F";
				else if (v.getId() == vcolor18.getId())
					oColor = "#"+ColorDlg.this.trans+"5CD1E5";
				else if (v.getId() == vcolor19.getId())
					oColor = "#"+ColorDlg.this.trans+"6B66FF";
				else if (v.getId() == vcolor20.getId())
					oColor = "#"+ColorDlg.this.trans+"F261DF";
				else if (v.getId() == vcolor21.getId())
					oColor = "#"+ColorDlg.this.trans+"A6A6A6";
				else if (v.getId() == vcolor22.getId())
					oColor = "#"+ColorDlg.this.trans+"CC723D";
				else if (v.getId() == vcolor23.getId())
					oColor = "#"+ColorDlg.this.trans+"C4B73B";
				else if (v.getId() == vcolor24.getId())
					oColor = "#"+ColorDlg.this.trans+"47C83E";
				else if (v.getId() == vcolor25.getId())
					oColor = "#"+ColorDlg.this.trans+"3DB7CC";
				else if (v.getId() == vcolor26.getId())
					oColor = "#"+ColorDlg.this.trans+"4641D9";
				else if (v.getId() == vcolor27.getId())
					oColor = "#"+ColorDlg.this.trans+"D941C5";
				else if (v.getId() == vcolor28.getId())
					oColor = "#"+ColorDlg.this.trans+"747474";
				else if (v.getId() == vcolor29.getId())
					oColor = "#"+ColorDlg.this.trans+"662500";
				else if (v.getId() == vcolor30.getId())
					oColor = "#"+ColorDlg.this.trans+"998A00";
				else if (v.getId() == vcolor31.getId())
					oColor = "#"+ColorDlg.this.trans+"2F9D27";
				else if (v.getId() == vcolor32.getId())
					oColor = "#"+ColorDlg.this.trans+"008299";
				else if (v.getId() == vcolor33.getId())
					oColor = "#"+ColorDlg.this.trans+"050099";
				else if (v.getId() == vcolor34.getId())
					oColor = "#"+ColorDlg.this.trans+"990085";
				else if (v.getId() == vcolor35.getId())
					oColor = "#"+ColorDlg.this.trans+"4C4C4C";
				
				// Value labels are set directly from the chosen string's RGB pairs.
				tvRsu.setText(Integer.toString(Integer.parseInt(oColor.substring(3, 5),16)));
				tvGsu.setText(Integer.toString(Integer.parseInt(oColor.substring(5, 7),16)));
				tvBsu.setText(Integer.toString(Integer.parseInt(oColor.substring(7, 9),16)));
					
				// Moving a bar to a new value runs its change listener, which rewrites one pair of
				// colorStr from its current text. The setText at the end overwrites whatever
				// string those calls leave, so the result is oColor either way.
				sbR.setProgress(Integer.parseInt(oColor.substring(3, 5),16));
				sbG.setProgress(Integer.parseInt(oColor.substring(5, 7),16));
				sbB.setProgress(Integer.parseInt(oColor.substring(7, 9),16));
				vSetColor.setBackgroundColor(Color.parseColor(oColor.toUpperCase(Locale.ENGLISH)));
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
			}
		};
		
		// One parameter object with zero width and height hei is reused by all 35 swatches.
		LinearLayout.LayoutParams layoutParam4 = G.mod.getLParam(0, hei,new int[4],true);
		LinearLayout llColorList1 = new LinearLayout(activity);
		llColorList1.setId(gid++);
			// Each swatch gets its background color and a unique id, is added to its row, and is
			// wired to selectlistener.
			vcolor01 = new View(activity);vcolor01.setBackgroundColor(0xFFFF5200);vcolor01.setId(gid++);llColorList1.addView(vcolor01,layoutParam4);vcolor01.setOnClickListener(selectlistener);
			vcolor02 = new View(activity);vcolor02.setBackgroundColor(0xFFFFE400);vcolor02.setId(gid++);llColorList1.addView(vcolor02,layoutParam4);vcolor02.setOnClickListener(selectlistener);
			vcolor03 = new View(activity);vcolor03.setBackgroundColor(0xFF1FDA11);vcolor03.setId(gid++);llColorList1.addView(vcolor03,layoutParam4);vcolor03.setOnClickListener(selectlistener);
			vcolor04 = new View(activity);vcolor04.setBackgroundColor(0xFF00D8FF);vcolor04.setId(gid++);llColorList1.addView(vcolor04,layoutParam4);vcolor04.setOnClickListener(selectlistener);
			vcolor05 = new View(activity);vcolor05.setBackgroundColor(0xFF0900FF);vcolor05.setId(gid++);llColorList1.addView(vcolor05,layoutParam4);vcolor05.setOnClickListener(selectlistener);
			vcolor06 = new View(activity);vcolor06.setBackgroundColor(0xFFFF00DD);vcolor06.setId(gid++);llColorList1.addView(vcolor06,layoutParam4);vcolor06.setOnClickListener(selectlistener);
			vcolor07 = new View(activity);vcolor07.setBackgroundColor(0xFF000000);vcolor07.setId(gid++);llColorList1.addView(vcolor07,layoutParam4);vcolor07.setOnClickListener(selectlistener);
		
		LinearLayout llColorList2 = new LinearLayout(activity);
		llColorList2.setId(gid++);
			vcolor08 = new View(activity);vcolor08.setBackgroundColor(0xFFFAE0D4);vcolor08.setId(gid++);llColorList2.addView(vcolor08,layoutParam4);vcolor08.setOnClickListener(selectlistener);
			vcolor09 = new View(activity);vcolor09.setBackgroundColor(0xFFFAF4C5);vcolor09.setId(gid++);llColorList2.addView(vcolor09,layoutParam4);vcolor09.setOnClickListener(selectlistener);
			vcolor10 = new View(activity);vcolor10.setBackgroundColor(0xFFCEFBC9);vcolor10.setId(gid++);llColorList2.addView(vcolor10,layoutParam4);vcolor10.setOnClickListener(selectlistener);
			vcolor11 = new View(activity);vcolor11.setBackgroundColor(0xFFD4F4FA);vcolor11.setId(gid++);llColorList2.addView(vcolor11,layoutParam4);vcolor11.setOnClickListener(selectlistener);
			vcolor12 = new View(activity);vcolor12.setBackgroundColor(0xFFDAD9FF);vcolor12.setId(gid++);llColorList2.addView(vcolor12,layoutParam4);vcolor12.setOnClickListener(selectlistener);
			vcolor13 = new View(activity);vcolor13.setBackgroundColor(0xFFFFD9FA);vcolor13.setId(gid++);llColorList2.addView(vcolor13,layoutParam4);vcolor13.setOnClickListener(selectlistener);
			vcolor14 = new View(activity);vcolor14.setBackgroundColor(0xFFF6F6F6);vcolor14.setId(gid++);llColorList2.addView(vcolor14,layoutParam4);vcolor14.setOnClickListener(selectlistener);
		
		LinearLayout llColorList3 = new LinearLayout(activity);
		llColorList3.setId(gid++);
			vcolor15 = new View(activity);vcolor15.setBackgroundColor(0xFFFFC192);vcolor15.setId(gid++);llColorList3.addView(vcolor15,layoutParam4);vcolor15.setOnClickListener(selectlistener);
			vcolor16 = new View(activity);vcolor16.setBackgroundColor(0xFFE5D85C);vcolor16.setId(gid++);llColorList3.addView(vcolor16,layoutParam4);vcolor16.setOnClickListener(selectlistener);
			vcolor17 = new View(activity);vcolor17.setBackgroundColor(0xFF86E57F);vcolor17.setId(gid++);llColorList3.addView(vcolor17,layoutParam4);vcolor17.setOnClickListener(selectlistener);
			vcolor18 = new View(activity);vcolor18.setBackgroundColor(0xFF5CD1E5);vcolor18.setId(gid++);llColorList3.addView(vcolor18,layoutParam4);vcolor18.setOnClickListener(selectlistener);
			vcolor19 = new View(activity);vcolor19.setBackgroundColor(0xFF6B66FF);vcolor19.setId(gid++);llColorList3.addView(vcolor19,layoutParam4);vcolor19.setOnClickListener(selectlistener);
			vcolor20 = new View(activity);vcolor20.setBackgroundColor(0xFFF261DF);vcolor20.setId(gid++);llColorList3.addView(vcolor20,layoutParam4);vcolor20.setOnClickListener(selectlistener);
			vcolor21 = new View(activity);vcolor21.setBackgroundColor(0xFFA6A6A6);vcolor21.setId(gid++);llColorList3.addView(vcolor21,layoutParam4);vcolor21.setOnClickListener(selectlistener);
		
		LinearLayout llColorList4 = new LinearLayout(activity);
		llColorList4.setId(gid++);
			vcolor22 = new View(activity);vcolor22.setBackgroundColor(0xFFCC723D);vcolor22.setId(gid++);llColorList4.addView(vcolor22,layoutParam4);vcolor22.setOnClickListener(selectlistener);
			vcolor23 = new View(activity);vcolor23.setBackgroundColor(0xFFC4B73B);vcolor23.setId(gid++);llColorList4.addView(vcolor23,layoutParam4);vcolor23.setOnClickListener(selectlistener);
			vcolor24 = new View(activity);vcolor24.setBackgroundColor(0xFF47C83E);vcolor24.setId(gid++);llColorList4.addView(vcolor24,layoutParam4);vcolor24.setOnClickListener(selectlistener);
			vcolor25 = new View(activity);vcolor25.setBackgroundColor(0xFF3DB7CC);vcolor25.setId(gid++);llColorList4.addView(vcolor25,layoutParam4);vcolor25.setOnClickListener(selectlistener);
			vcolor26 = new View(activity);vcolor26.setBackgroundColor(0xFF4641D9);vcolor26.setId(gid++);llColorList4.addView(vcolor26,layoutParam4);vcolor26.setOnClickListener(selectlistener);
			vcolor27 = new View(activity);vcolor27.setBackgroundColor(0xFFD941C5);vcolor27.setId(gid++);llColorList4.addView(vcolor27,layoutParam4);vcolor27.setOnClickListener(selectlistener);
			vcolor28 = new View(activity);vcolor28.setBackgroundColor(0xFF747474);vcolor28.setId(gid++);llColorList4.addView(vcolor28,layoutParam4);vcolor28.setOnClickListener(selectlistener);
			
		LinearLayout llColorList5 = new LinearLayout(activity);
		llColorList5.setId(gid++);
			vcolor29 = new View(activity);vcolor29.setBackgroundColor(0xFF662500);vcolor29.setId(gid++);llColorList5.addView(vcolor29,layoutParam4);vcolor29.setOnClickListener(selectlistener);
			vcolor30 = new View(activity);vcolor30.setBackgroundColor(0xFF998A00);vcolor30.setId(gid++);llColorList5.addView(vcolor30,layoutParam4);vcolor30.setOnClickListener(selectlistener);
			vcolor31 = new View(activity);vcolor31.setBackgroundColor(0xFF2F9D27);vcolor31.setId(gid++);llColorList5.addView(vcolor31,layoutParam4);vcolor31.setOnClickListener(selectlistener);
			vcolor32 = new View(activity);vcolor32.setBackgroundColor(0xFF008299);vcolor32.setId(gid++);llColorList5.addView(vcolor32,layoutParam4);vcolor32.setOnClickListener(selectlistener);
			vcolor33 = new View(activity);vcolor33.setBackgroundColor(0xFF050099);vcolor33.setId(gid++);llColorList5.addView(vcolor33,layoutParam4);vcolor33.setOnClickListener(selectlistener);
			vcolor34 = new View(activity);vcolor34.setBackgroundColor(0xFF990085);vcolor34.setId(gid++);llColorList5.addView(vcolor34,layoutParam4);vcolor34.setOnClickListener(selectlistener);
			vcolor35 = new View(activity);vcolor35.setBackgroundColor(0xFF4C4C4C);vcolor35.setId(gid++);llColorList5.addView(vcolor35,layoutParam4);vcolor35.setOnClickListener(selectlistener);		
		
		// The seek bars and the five swatch rows are added in this order after the preview row.
		addView(llSeekbars,G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{5,5,5,5}));
		addView(llColorList1,G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{5,5,5,0}));
		addView(llColorList2,G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{5,0,5,0}));
		addView(llColorList3,G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{5,0,5,0}));
		addView(llColorList4,G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{5,0,5,0}));
		addView(llColorList5,G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{5,0,5,0}));
	}
	
	/**
	 * Replaces any earlier listener; passing null stops all callbacks.
	 */
	public void setOnItemListener(OnItemListener listener) {
		this.OnItemListener = listener;
	}
	
	/**
	 * Sizes controls by the longer screen side, so orientation does not change them. For example,
	 * 1080x1920 gives dh 1920, the last bucket: hei 110, wid 350, argbwid 100. A 480x800 screen
	 * gives dh 800: hei 55, wid 150, argbwid 50. Only views created after this call pick up the
	 * new sizes.
	 */
	public void setDisplayMetrics(DisplayMetrics dm)
	{		
	    dh = dm.heightPixels;
	    if(dm.widthPixels > dm.heightPixels)dh = dm.widthPixels;
		if(dh < 700){hei = 30;wid=100;argbwid = 30;}
		else if(dh < 1000){hei = 55;wid=150;argbwid = 50;}
		else if(dh < 1500){hei = 80;wid=220;argbwid = 70;}
		else {hei = 110;wid=350;argbwid = 100;}			
	}
	
	/**
	 * Dismisses without calling the listener, unlike Save, Close and Back.
	 */
	@Override
	public void close() {				
		dismiss();
	}
	
	/**
	 * Back notifies the listener first, then dismisses through close().
	 */
	@Override
	public void onBackPressed() {	
		if(OnItemListener != null){					
			OnItemListener.OnBackPressed();
		}
		close();
	}
	
	/**
	 * Callbacks for the three ways the dialog ends. Only Save carries a value, the "#AARRGGBB"
	 * text of colorStr, and sender is the dialog's getView() in the button and Save cases.
	 */
	public interface OnItemListener {		
		public void OnOKButtonClickListener(View sender,String value);	
		public void OnCancelButtonClickListener(View sender);
		public void OnBackPressed();
	}
	
}
