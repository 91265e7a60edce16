/*
 * Each time its view is created, it builds a SearchMsg from the SearchRequest in the arguments,
 * sends it and returns the still empty list at once. When the answer arrives, the handler installs
 * the empty view and, if the body has a data list, a SimpleAdapter. The adapter maps each entry's
 * name, gender, phone, addr and content to the row's text views. The handler captures the list and
 * the root view, which is why both are final locals.
 */
package com.brilator.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brilator.activity.R;
import com.brilator.activity.base.BaseFragment;
import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.request.HttpResponse;
import com.brilator.activity.base.request.msg.BaseResponseHanlder;
import com.brilator.activity.msg.SearchMsg;
import com.brilator.activity.vo.MsgResponse;

import java.util.List;
import java.util.Map;

/**
 * Lists the entries that the server holds for the SearchRequest in the arguments.
 */
public class SerachFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.search_main, container, false);
		final ListView list = (ListView) v.findViewById(R.id.search_list);
		// Without a SearchRequest in the arguments the message gets null and building its params
		// fails.
		SearchMsg msg = new SearchMsg((SearchRequest) getArguments().getSerializable("KEY_SEARCH_REQUEST"));
		msg.setResponseHandler(new BaseResponseHanlder<MsgResponse<List<Map<String, String>>>>() {
			@Override
			protected boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<MsgResponse<List<Map<String, String>>>>> data) {
				// Returning true marks the answer handled. It stops here when super.onHandle
				// reports true, or when the fragment has no activity left to give SimpleAdapter
				// its context.
				if (super.onHandle(data) || getActivity() == null) {
					return true;
				}
				// The empty text shows once the answer is in, when it holds no entry.
				list.setEmptyView(v.findViewById(R.id.search_empty));
				List<Map<String, String>> entries = data.getParserResult().getBody().getData();
				// With no data list no adapter is set. A ListView with no adapter still shows its
				// empty view, just as one whose adapter has no rows does.
				if (entries != null) {
					list.setAdapter(new SimpleAdapter(getActivity(), entries, R.layout.search_item,
							new String[]{"name", "gender", "phone", "addr", "content"},
							new int[]{R.id.search_item_name, R.id.search_item_gender, R.id.search_item_phone,
									R.id.search_item_addr, R.id.search_item_content}));
				}
				return true;
			}
		});
		msg.request();
		return v;
	}
}
