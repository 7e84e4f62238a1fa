package giil.favorites;

import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import java.io.File;
import java.util.Locale;

/**
 * The app's shared state.
 */
public class G {
	public static File appRoot = null;
	public static String dbfile = null;
	public static SQLiteDatabase DB = null;
	public static WebView webview = null;
	public static String mainColor = "#FF263238";
	/** 0 English, 1 Korean; indexes the label arrays of L. */
	public static int lang = 0;
	public static boolean bCreate = false;

	public static void setConfig() {
		lang = Locale.getDefault().getLanguage().equals("ko") ? 1 : 0;
	}
}
