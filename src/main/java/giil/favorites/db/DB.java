/*
 * Opens the shared SQLite database held in static fields of G and makes sure the favorites table
 * exists with some starting rows. dbConn first tries a giil folder on external storage and creates
 * it if absent. If that path throws, it falls back to a bare relative file name. In both cases it
 * opens read-write and creates the file when opening fails.
 */
package giil.favorites.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import giil.favorites.G;

import java.io.File;

public class DB {

	public static void dbConn() {
		try{
			// If any step here throws, for example when external storage is unavailable, the outer
			// catch replaces G.dbfile with a relative name and opens that instead.
			G.appRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"giil");
			if(!G.appRoot.exists()) G.appRoot.mkdirs();
			G.dbfile = G.appRoot.getAbsolutePath() + File.separator + "favorites.db";

			try{	G.DB = SQLiteDatabase.openDatabase(G.dbfile, null, SQLiteDatabase.OPEN_READWRITE);	}
			catch(Exception e) { G.DB = SQLiteDatabase.openOrCreateDatabase(G.dbfile, null); } 
		}catch(Exception e){
			G.dbfile = "giil_favorites";	
			try{	G.DB = SQLiteDatabase.openDatabase(G.dbfile, null, SQLiteDatabase.OPEN_READWRITE);	}
			catch(Exception e1) {	G.DB = SQLiteDatabase.openOrCreateDatabase(G.dbfile, null);	}
		}
	}

	//DB 테이블 만들기
	public static void createTable() {
		// Because of this null check, table creation and seeding run only on the first call in a
		// process; later calls reuse the open handle.
		if(G.DB == null ) {
			DB.dbConn();
			G.DB.execSQL(""
					+"create table IF NOT EXISTS tbFavorites("
						+"id integer primary key autoincrement"
						+", lvl integer default 0"
						+", parentId integer default -1"
						+", name varchar default 'No Name'"
						+", url varchar default ''"
						+", des varchar default ''"
						+", workDate varchar default '9999-99-99'"
						+", workTime varchar default '99:99'"
					+") "
			);
			
            try{
            	Cursor cr = G.DB.rawQuery("Select id from tbFavorites ", null);
            	// Seeds five default favorites only when the table has no rows; any exception in
            	// this block is swallowed, so the table may stay empty.
            	if(!cr.moveToFirst()) {
            		G.DB.execSQL("Insert into tbFavorites(name, url) values('Daum 만화속세상', 'http://m.webtoon.daum.net/m/')");
            		G.DB.execSQL("Insert into tbFavorites(name, url) values('Naver 웹툰', 'http://m.comic.naver.com')");
            		G.DB.execSQL("Insert into tbFavorites(name, url) values('Daum 지도', 'http://m.map.daum.net')");
            		G.DB.execSQL("Insert into tbFavorites(name, url) values('Google', 'http://www.google.com')");
            		G.DB.execSQL("Insert into tbFavorites(name, url) values('Twitter', 'http://mobile.twitter.com')");
            	}
            	cr.close();
            }catch(Exception e){}
			
		}
	}	
}
