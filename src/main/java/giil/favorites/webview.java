/*
 * Shows web pages in a WebView kept in G.webview, starting with the URL passed in the launching
 * intent under "url". onCreate opens the database if needed, configures the WebView and wires the
 * buttons. These go back and forward, add the current page as a favorite through
 * form.frmFavoriShow, and toggle an address bar that loads typed URLs. A voice button starts
 * speech recognition, and its first result fills the input field. onResume reloads settings from G
 * and applies the main color to the background and title.
 */
package giil.favorites;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;

import giil.favorites.db.DB;
import giil.module.dialog.gMsgManager;

import java.util.ArrayList;

public class webview extends Activity {
    /**
     * Request code passed to startActivityForResult so onActivityResult can route the speech
     * result.
     */
    private final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    /**
     * Menu ids checked in onOptionsItemSelected; selecting any of them returns true.
     */
    private static final int MENU1_ID 		= Menu.FIRST;
    private static final int MENU2_ID 		= Menu.FIRST+1;
    private static final int MENU3_ID 		= Menu.FIRST+2;
    private static final int MENU4_ID 		= Menu.FIRST+3;

    @Override
	public void onPause() {
        super.onPause();
	}
    
	@Override
	public void onResume() {
        super.onResume();
		G.setConfig();
		// Color.parseColor throws IllegalArgumentException if G.mainColor is not a valid color
		// string.
		int col = Color.parseColor(G.mainColor);
		this.findViewById(R.id.mainView).setBackgroundColor(col);
		getWindow().setTitleColor(col);
		
		// edUrl is assigned in onCreate, which runs before onResume, so it is non-null here.
		setLanguage();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
    protected void startVoiceRecognitionActivity() {
        try{
		    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		    intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"....");
		    startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
        } catch(Exception e) {
			gMsgManager msgdlg = new gMsgManager(this, L.ok[G.lang], L.googlevoice[G.lang], new String[]{L.ok[G.lang]}, G.mainColor);
			msgdlg.show();
        }
   
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
			case VOICE_RECOGNITION_REQUEST_CODE:
				if(resultCode == RESULT_OK){
				    // Recognizer results are ranked by confidence, and only the first match is
				    // used.
				    ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				    ((EditText)findViewById(R.id.edInput)).setText(matches.get(0).toString());
				}
				break;
			// For request code 8989, G.bCreate is set unless the returned key extra equals the
			// fixed string; data must carry extras with a key entry.
			case 8989:
				if(resultCode == RESULT_OK) {
						if(!data.getExtras().get("key").equals("62379031")) {
							G.bCreate = true;
						}
				}
				break;
			default:
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
    
	protected void setLanguage() {
		edUrl.setText("http://");
	}


	EditText edUrl = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView or it throws; this progress feature
		// is what setProgress drives in onProgressChanged.
		requestWindowFeature(Window.FEATURE_PROGRESS);		
		setContentView(R.layout.webview);
		
		
		edUrl = (EditText)findViewById(R.id.edUrl);
		// Opens and seeds the database if no earlier screen has done so.
		DB.createTable();
		
		String strUrl = getIntent().getStringExtra("url");

		G.webview = (WebView) findViewById(R.id.webview1);
        G.webview.getSettings().setAppCacheMaxSize(1024 * 500);
        G.webview.getSettings().setJavaScriptEnabled(true);
        G.webview.getSettings().setAllowFileAccess(false);
        G.webview.getSettings().setLightTouchEnabled(true);
        G.webview.getSettings().setSavePassword(true);
        G.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        G.webview.getSettings().setPluginsEnabled(true);

        G.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        
        G.webview.setWebChromeClient(new WebChromeClient() {
		   public void onProgressChanged(WebView view, int progress) {
			     // WebView progress runs from 0 to 100 while window progress runs from 0 to 10000,
			     // so 50 percent becomes 5000.
			     setProgress(progress * 100);
			     getWindow().setTitle(getString(R.string.app_name) + " - " + view.getTitle());
			   }
		});
        
        G.webview.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}
			
	        public void onPageFinished(WebView view, String url) {
	        	// Swaps button images so back and forward look enabled only when the history
	        	// allows that move.
	        	if(view.canGoBack())
	        		((ImageButton)findViewById(R.id.btnPrev)).setImageResource(R.drawable.prev);
	        	else ((ImageButton)findViewById(R.id.btnPrev)).setImageResource(android.R.drawable.ic_media_previous);
	        	
	        	if(view.canGoForward())
	        		((ImageButton)findViewById(R.id.btnNext)).setImageResource(R.drawable.next);
	        	else ((ImageButton)findViewById(R.id.btnNext)).setImageResource(android.R.drawable.ic_media_next);
	        	
	        }
	        
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, a URL starting with market steps the page back and is handed to
                // another app via ACTION_VIEW; any other failing URL is also handed to an outside
                // app, and a missing handler is ignored.
                if(failingUrl.startsWith("market")){
                	view.goBack();
                	Intent intent = new Intent(Intent.ACTION_VIEW);
                	intent.setData(Uri.parse(failingUrl));
                    try{ startActivity(intent); }catch(ActivityNotFoundException e){}
                }else{
                	Uri uri = Uri.parse(failingUrl); 
                	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                	try{ startActivity(intent); }catch(ActivityNotFoundException e){}
                	//해당 URL주소로 intent를 넘겨서 Activity를 실행시킨다.
                }
	        }
	    }); // end of WebViewClient
        G.webview.loadUrl(strUrl);

	
		findViewById(R.id.btnaddfav).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Takes the title and URL of the page currently shown to prefill the add-favorite
				// form.
				String url = G.webview.getUrl();
				String name = G.webview.getTitle();
				form.frmFavoriShow(webview.this
						, L.app_name[G.lang] + " " + L.add[G.lang]
						, name
						, url
						, null);
			}
		});
	
		
		findViewById(R.id.btnnewurl).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Toggles the address bar between GONE and VISIBLE on each tap.
				if(findViewById(R.id.lyUrl).getVisibility() == View.GONE) {
					findViewById(R.id.lyUrl).setVisibility(View.VISIBLE);
					((EditText)findViewById(R.id.edUrl)).setFocusable(true);
				} else findViewById(R.id.lyUrl).setVisibility(View.GONE);
			}
		});	

		findViewById(R.id.btnMove).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The typed text is loaded as is, with no scheme added; setLanguage prefills the
				// field with one.
				String url = ((EditText)findViewById(R.id.edUrl)).getText().toString();
				G.webview.loadUrl(url);
				findViewById(R.id.lyUrl).setVisibility(View.GONE);
			}
		});	
		
		findViewById(R.id.btnVoice).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startVoiceRecognitionActivity();
			}
		});

		findViewById(R.id.btnPrev).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				G.webview.goBack();
			}
		});			
		findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				G.webview.goForward();
			}
		});			
		
		
		
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Known menu ids return true; any other item is passed to the superclass.
	    boolean result = true;

	    switch(item.getItemId()) {
		    case MENU1_ID:
		        break;
		    case MENU2_ID:
		        break;
		    case MENU3_ID:
		    	break;
		    case MENU4_ID:
		    	break;
		    default:
		        result = super.onOptionsItemSelected(item);
		        break;
	    }
	
	    return result;
	}
	
}
