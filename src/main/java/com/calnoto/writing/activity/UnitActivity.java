/*
 * Unit list that strips all whitespace from each unit's easy and hard text, and shows units with
 * UnitTraceAdapter using the unit title and child row layouts.
 */
package com.calnoto.writing.activity;

import app.adapter.BaseUnitAdapter;
import app.writing.ui.UnitListActivity;
import app.writing.ui.UnitTraceAdapter;

import com.ab.util.AbStrUtil;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiUnit;

public class UnitActivity extends UnitListActivity {
    @Override
    public void addUnit(JiaoCaiUnit unit) {
        // Fields that AbStrUtil reports as empty are left unchanged. Others lose every whitespace
        // character, so "a b" becomes "ab".
        if (!AbStrUtil.isEmpty(unit.getEasy())) {
            unit.setEasy(unit.getEasy().replaceAll("\\s", ""));
        }
        if (!AbStrUtil.isEmpty(unit.getHard())) {
            unit.setHard(unit.getHard().replaceAll("\\s", ""));
        }
    }

    @Override
    public BaseUnitAdapter createAdapter() {
        return new UnitTraceAdapter(this, this, units,
                R.layout.list_item_unit_title,
                R.layout.list_item_unit_child);
    }
}
