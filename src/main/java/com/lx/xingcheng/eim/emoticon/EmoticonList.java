package com.lx.xingcheng.eim.emoticon;

import com.lx.xingcheng.R;
import com.lx.xingcheng.eim.message.EmojiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: EmoticonList
 * @Description: 表情列表
 * 
 * Each emoticon pairs a drawable id (its type) with a text code of exactly four characters
 * starting with '[', the length MessageUtil.expandEmoji cuts.
 */
public class EmoticonList {

	private static final int[] ICONS = { R.drawable.emoticon_01,
			R.drawable.emoticon_02, R.drawable.emoticon_03,
			R.drawable.emoticon_04, R.drawable.emoticon_05,
			R.drawable.emoticon_06, R.drawable.emoticon_07,
			R.drawable.emoticon_08, R.drawable.emoticon_09,
			R.drawable.emoticon_10, R.drawable.emoticon_11,
			R.drawable.emoticon_12, R.drawable.emoticon_13,
			R.drawable.emoticon_14, R.drawable.emoticon_15,
			R.drawable.emoticon_16 };

	private static final String[] CODES = { "[微笑]", "[大笑]", "[害羞]",
			"[难过]", "[生气]", "[惊讶]", "[再见]", "[可爱]", "[困了]", "[得意]",
			"[流泪]", "[鼓掌]", "[握手]", "[爱心]", "[玫瑰]", "[太阳]" };

	private List<EmojiItem> emoticons = new ArrayList<EmojiItem>();

	public EmoticonList() {
		for (int i = 0; i < ICONS.length; i++) {
			EmojiItem item = new EmojiItem();
			item.setType(ICONS[i]);
			item.setText(CODES[i]);
			emoticons.add(item);
		}
	}

	public List<EmojiItem> getEmoticons() {
		return emoticons;
	}
}
