/*
 * Shows a list of collapsible sections, each a header row with its own nested RecyclerView of line
 * items. setData groups incoming items by a subclass-supplied key into sectionMap, keeping
 * first-seen key order, and rebuilds the flat sections list that drives positions. Each view
 * holder creates its line adapter once through createLineAdapter, and bindSection hands it the
 * section's items through bindLineAdapter. Tapping a header flips that section's expanded flag and
 * rebinds every row.
 */
package com.pridatra.mall.loan;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.utils.AppLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HeadRecycleViewAdapter<LineData, LineAdapter extends RecyclerView.Adapter> extends RecyclerView.Adapter {

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		// The cast holds because onCreateViewHolder always returns a LocalViewHolder; the view
		// type is ignored.
		bindLocalViewHolder((LocalViewHolder) viewHolder, i);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return createLocalViewHolder(viewGroup, i);
	}

	@NonNull
	public LocalViewHolder createLocalViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.head_recycle, viewGroup, false);
		return new LocalViewHolder(itemView);
	}

	public void bindLocalViewHolder(@NonNull LocalViewHolder localViewHolder, int i) {
		localViewHolder.bindSection(sections.get(i));
	}

	@Override
	public int getItemCount() {
		return sections.size();
	}

	public void setData(boolean isRefresh, List<LineData> data) {
		// needClear starts as isRefresh and turns true whenever a new key appears, deciding
		// whether the sections list is rebuilt.
		boolean needClear = isRefresh;
		if (needClear) {
			sectionMap.clear();
		}
		//数据分区
		long beginTime = System.currentTimeMillis();
		AppLogger.infoWithTag("HeadRecycleView", "开始时间" + beginTime);
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				LineData lineData = data.get(i);
				String sectionKey = getSectionKey(lineData);
                Section section = sectionMap.get(sectionKey);
				if (section == null) {
					needClear = true;
                    section = new Section();
                    section.expanded = true;
                    section.title = sectionKey;
                    section.items = new ArrayList<>();
					sectionMap.put(sectionKey, section);
				}
                // Without a refresh, items join sections already in the map; e.g. a refresh with
                // keys A, B, A yields A with two items and B with one, and a later call with B, C
                // adds one item to B and appends a new section C after it.
                section.items.add(lineData);
			}
		}
		// When no key is new the list is left as is, because the same Section objects already hold
		// the added items. setData never notifies the RecyclerView, so callers must do so.
		if (needClear) {
			sections.clear();
            Set<Map.Entry<String, Section>> entries = sectionMap.entrySet();
            for (Map.Entry<String, Section> entry : entries) {
                Section value = entry.getValue();
				if (sections.contains(value)) {
					continue;
				}
				sections.add(value);
			}
		}
		long endTime = System.currentTimeMillis();
		AppLogger.infoWithTag("HeadRecycleView", "结束时间" + endTime);
		AppLogger.infoWithTag("HeadRecycleView", "时长" + (endTime - beginTime));
	}

	//	LinkedHashMap 因为有序
	LinkedHashMap<String, Section> sectionMap = new LinkedHashMap<>();
	List<Section> sections = new ArrayList<>();

	class Section {
		private boolean expanded;
		private List<LineData> items;
		private String title;
	}

	class LocalViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_head)
		TextView mTvHead;
		@BindView(R.id.iv_head)
		ImageView mIvHead;
		@BindView(R.id.container_head)
		RelativeLayout mContainerHead;
		@BindView(R.id.rv_line)
		RecyclerView mRvLine;
		@BindView(R.id.divider)
		View mDivider;
		/**
		 * Created once per holder and reused across binds, so bindLineAdapter must replace its
		 * contents rather than rely on a fresh adapter.
		 */
		LineAdapter lineAdapter;

		LocalViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			lineAdapter = createLineAdapter();
			mRvLine.setLayoutManager(new LinearLayoutManager(mRvLine.getContext()));
			mRvLine.setAdapter(lineAdapter);
		}

		public void bindSection(Section section) {
			mTvHead.setText(section.title);
			if (section.expanded) {
				mIvHead.setImageResource(R.drawable.ic_loan_top);
				mDivider.setVisibility(View.GONE);
				mRvLine.setVisibility(View.VISIBLE);
			} else {
				mIvHead.setImageResource(R.drawable.ic_loan_bottom);
				mDivider.setVisibility(View.VISIBLE);
				mRvLine.setVisibility(View.GONE);
			}
			bindLineAdapter(lineAdapter, section.items);
			lineAdapter.notifyDataSetChanged();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSActionInstrumentation.onClickEventEnter(view, this);
					// The listener is replaced on every bind, so it always toggles the section
					// this holder currently shows; notifyDataSetChanged rebinds all rows to redraw
					// the arrow icon, divider and list visibility.
					section.expanded = !section.expanded;
                    notifyDataSetChanged();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
	}

	protected abstract LineAdapter createLineAdapter();

	protected abstract String getSectionKey(LineData lineData);

	/**
	 * 在此处绑定数据绑定事件
	 */
	protected abstract void bindLineAdapter(LineAdapter lineAdapter, List<LineData> items);

}
