/*
 * Merges recommendation results into the units already listed. Results are first indexed by
 * getIdJiaoCai, so a later entry with the same id replaces an earlier one. Each unit whose id has
 * an entry takes its times and type, and units without one keep their values. The list is then
 * redrawn with the current expansion reapplied.
 */
package app.writing.ui;

import com.calnoto.writing.model.JiaoCaiRecRes;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitRecommendCallback extends JsonCallback<BaseResponse<List<JiaoCaiRecRes>>> {
    public final UnitListActivity owner;

    public UnitRecommendCallback(UnitListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Response<BaseResponse<List<JiaoCaiRecRes>>> response) {
        List<JiaoCaiRecRes> configs = response.body().getResult();
        Map<Object, JiaoCaiRecRes> configMap = new HashMap<Object, JiaoCaiRecRes>();
        for (JiaoCaiRecRes config : configs) {
            configMap.put(config.getIdJiaoCai(), config);
        }
        for (JiaoCaiUnit unit : owner.units) {
            if (configMap.containsKey(unit.getId())) {
                JiaoCaiRecRes config = configMap.get(unit.getId());
                unit.setTimes(config.getTimes());
                unit.setType(config.getType());
            }
        }
        owner.adapter.notifyDataSetChanged();
        owner.setGroupsExpanded(owner.expanded);
    }
}
