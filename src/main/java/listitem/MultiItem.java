/*
 * List entry for a multi-type BaseQuickAdapter: itemType selects the view type, normally one of
 * the TYPE_ constants, alongside a span size and an untyped payload, both returned exactly as
 * given.
 */
package listitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItem implements MultiItemEntity {

	public static final int TYPE_TITLE = 1;
	
	public static final int TYPE_CHILD = 2;
	
	public static final int TYPE_ITEM = 3;

	public static final int TYPE_FOOTER = 4;

	public int itemType;

	public int spanSize;
	
	public Object data;

	public MultiItem(int itemType, int spanSize, Object data) {
		this.itemType = itemType;
		this.spanSize = spanSize;
		this.data = data;
	}

	public Object getData() {
		return data;
	}
	
	public int getSpanSize() {
		return spanSize;
	}
	
	@Override
	public int getItemType() {
		return itemType;
	}
}
