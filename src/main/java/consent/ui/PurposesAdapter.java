/*
 * RecyclerView adapter that lists purposes from a PreferencesViewModel. Each row has a translated
 * title, an optional icon, and either a three-state switch or an essential label. The constructor
 * copies the model's sorted purposes into items once. Binding reads the model's consent sets to
 * pick each switch state, then attaches a TristateSwitchListener that shares selectedStates and a
 * detail click listener. Row ids are hashes of purpose ids.
 */
package consent.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.ui.ConsentCallback;
import app.consent.ui.PreferencesViewModel;
import app.consent.ui.PurposeEntry;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import java.util.ArrayList;
import java.util.List;

public class PurposesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Finds each row view once per inflated item_purpose layout, so binding never has to search
     * the view tree.
     */
    public static class PurposeViewHolder extends RecyclerView.ViewHolder {
        public final TextView essentialText;
        public final ImageView detailButton;
        public final ImageView iconView;
        public final RMTristateSwitch switchView;
        public final TextView titleView;

        public PurposeViewHolder(View itemView) {
            super(itemView);
            detailButton = (ImageView) itemView.findViewById(ResourceIds.purpose_item_detail_button);
            iconView = (ImageView) itemView.findViewById(ResourceIds.purpose_icon);
            titleView = (TextView) itemView.findViewById(ResourceIds.purpose_item_title);
            switchView = (RMTristateSwitch) itemView.findViewById(ResourceIds.purpose_item_switch);
            essentialText = (TextView) itemView.findViewById(ResourceIds.purpose_item_essential_text);
        }
    }

    public PreferencesViewModel viewModel;
    public final List<Purpose> items = new ArrayList();
    /**
     * The same array goes, together with the row position, to every switch listener created during
     * binding.
     */
    public final SparseArray<Integer> selectedStates = new SparseArray();
    public ConsentCallback listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Built from the purpose's id string rather than its position, so a row keeps its id
        // across rebinds, as setHasStableIds needs.
        return items.get(position).getId().hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Purpose conf = items.get(position);
        int state;
        PreferencesViewModel viewModel = this.viewModel;
        // Without legitimate interest: 2 if in enabledPurposes, 0 if in disabledPurposes, else 1.
        // With it: 2 unless an applicable enable is missing. Then 0 when every applicable disable
        // is present, else 1.
        if (!viewModel.config.isTcfV2Enabled()) {
            state = viewModel.enabledPurposes.contains(conf) ? 2 : viewModel.disabledPurposes.contains(conf) ? 0 : 1;
        } else if (!viewModel.enabledPurposes.contains(conf) && viewModel.isConsentablePurpose(conf) || !viewModel.enabledSet.contains(conf) && viewModel.hasLegitimateInterest(conf)) {
            state = !viewModel.disabledPurposes.contains(conf) && viewModel.isConsentablePurpose(conf) || !viewModel.disabledSet.contains(conf) && viewModel.hasLegitimateInterest(conf) ? 1 : 0;
        } else {
            state = 2;
        }
        PurposeViewHolder vh = (PurposeViewHolder) holder;
        SparseArray<Integer> arr = selectedStates;
        ConsentCallback listener = this.listener;
        boolean hasIcons = viewModel.hasIcons;
        vh.titleView.setText(viewModel.textProvider.translate(conf.getName()));
        vh.detailButton.setColorFilter(viewModel.accentColor);
        RMTristateSwitch switchView = vh.switchView;

        // The holder may be recycled from another row, so its old observer is dropped first and
        // setState below cannot reach it.
        switchView.removeSwitchObservers();
        vh.switchView.setState(state);

        vh.switchView.addSwitchObserver(new TristateSwitchListener(
                arr,
                position,
                listener,
                viewModel,
                conf));
        PurposeEntry uiState = conf.uiState;
        // A purpose with no uiState asks for a drawable by empty name. A result of 0 hides the
        // icon but keeps its space (INVISIBLE), while hasIcons false removes the space (GONE).
        int iid = viewModel.colorProvider.getDrawableId(vh.iconView.getContext(), uiState != null ? uiState.getIcon() : "");
        if (!hasIcons) {
            vh.iconView.setVisibility(View.GONE);
        } else if (iid == 0) {
            vh.iconView.setVisibility(View.INVISIBLE);
        } else {
            vh.iconView.setImageResource(iid);
            vh.iconView.setVisibility(View.VISIBLE);
        }
        // The switch keeps its space while hidden, and the observer attached above stays on it.
        if ((conf.selected)) // when mandatory
        {
            vh.switchView.setVisibility(View.INVISIBLE);
            vh.essentialText.setVisibility(View.VISIBLE);
            vh.essentialText.setText(this.viewModel.getEssentialPurposeLabel());
        } else {
            vh.essentialText.setVisibility(View.INVISIBLE);
            vh.switchView.setVisibility(View.VISIBLE);
        }
        // A new listener on each bind, so a recycled holder refers to this row's purpose.
        PurposeDetailClickListener listener3 = new PurposeDetailClickListener(vh, viewModel, conf);
        vh.itemView.setOnClickListener(listener3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new PurposeViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_purpose, parent, false));
    }

    /**
     * items holds a copy of getSortedPurposes' list, so later changes to that list do not reach the
     * adapter.
     */
    public PurposesAdapter(PreferencesViewModel preferencesViewModel, Context context) {
        new ArrayList();
        new ArrayList();
        viewModel = preferencesViewModel;
        List list = preferencesViewModel.getSortedPurposes(context);
        items.clear();
        items.addAll(new ArrayList<>(list));
        new ArrayList(preferencesViewModel.enabledPurposes);
        new ArrayList(preferencesViewModel.disabledPurposes);
        // Lets RecyclerView match rows by getItemId across data changes.
        setHasStableIds(true);
    }
}
