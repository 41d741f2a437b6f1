/*
 * Shows the user's favorite characters. On each resume it reads every UserFavor row whose
 * favorable column is "true", turns each code into a char and passes the joined string to
 * setCharText, while loadText supplies an empty string.
 */
package app.learning;

import android.annotation.TargetApi;
import android.os.Bundle;

import app.constants.AppConstants;
import app.dao.UserFavorDao;
import com.calnoto.writing.model.UserFavor;

public class FavorFragment extends CharListFragment implements AppConstants {
	public UserFavorDao favorDb;
	public String favorText="";
	public FavorFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favorDb=new UserFavorDao(getActivity());
	}
	
	@TargetApi(15) @Override
	public void onResume() {		
		super.onResume();
		loadFavors();
	}
	
	@Override
	public String loadText(){
		return "";
	}
	
	private void loadFavors(){
		// Reset first, so repeated resumes don't append the same favorites again.
		favorText="";
		favorDb.startReadableDatabase();
		for (UserFavor favor:favorDb.queryList("favorable = ?", new String[]{"true"})){
			favorText+=(char)favor.getCode();
		}
		favorDb.closeDatabase();
		setCharText(favorText);
	}

}
