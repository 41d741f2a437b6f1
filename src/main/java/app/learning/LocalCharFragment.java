/*
 * Collects characters from every downloaded unit and shows them each time the page becomes
 * visible. It reads the easy part before the hard part and skips repeats and anything that is not
 * a letter. loadText returns an empty string, so the grid stays empty until the page is first
 * shown.
 */
package app.learning;

import app.dao.LocalUnitDao;
import app.net.CryptoUtil;

import com.ab.util.JsonUtil;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LocalUnit;

/**
 * The characters of the downloaded textbooks, each once, in unit order.
 */
public class LocalCharFragment extends CharListFragment {

    /**
     * Read each time the page becomes visible, as NoticeFragment and ScoreFragment reload, so
     * units downloaded in the other tab show up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setCharText(loadLocalChars());
        }
    }

    @Override
    public String loadText() {
        return "";
    }

    private String loadLocalChars() {
        LocalUnitDao unitDao = new LocalUnitDao(getActivity());
        unitDao.startReadableDatabase();
        StringBuilder chars = new StringBuilder();
        for (LocalUnit local : unitDao.queryList(null, null)) {
            // Each stored record is decoded into a JSON array of units.
            for (JiaoCaiUnit unit : JsonUtil.toList(new String(CryptoUtil.decodeXorBase64(local.getData())), JiaoCaiUnit.class)) {
                for (String part : new String[]{unit.getEasy(), unit.getHard()}) {
                    for (int i = 0; part != null && i < part.length(); i++) {
                        char c = part.charAt(i);
                        // isLetter keeps Chinese characters and Latin letters but drops digits,
                        // spaces and punctuation, and the indexOf check keeps only the first
                        // occurrence, so "大小大," yields "大小".
                        if (Character.isLetter(c) && chars.indexOf(String.valueOf(c)) < 0) chars.append(c);
                    }
                }
            }
        }
        unitDao.closeDatabase();
        return chars.toString();
    }
}
