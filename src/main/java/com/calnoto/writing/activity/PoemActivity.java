/*
 * Poem unit list that uses a PoemAdapter with a title row layout and a poem child layout.
 */
package com.calnoto.writing.activity;

import app.adapter.BaseUnitAdapter;
import app.writing.ui.PoemAdapter;
import app.writing.ui.UnitListActivity;

import com.ab.util.AbStrUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiUnit;

public class PoemActivity extends UnitListActivity {
	@Override
	public BaseUnitAdapter createAdapter() {
		return new PoemAdapter(this, this, units, R.layout.list_item_unit_title, R.layout.list_item_peom_child);
	}

	@Override
	public void addUnit(JiaoCaiUnit unit) {
        // Units with empty easy text are left as they are. Otherwise CRLF pairs are replaced
        // first, so "a\r\nb" becomes "a<br>b" rather than "a\r<br>b", and then lone newlines are
        // replaced.
        if (!AbStrUtil.isEmpty(unit.getEasy())) {
			String easy = unit.getEasy().replaceAll("\r\n", "<br>");
			easy = easy.replaceAll("\n", "<br>");
			unit.setEasy(easy);
        }
    }
}
