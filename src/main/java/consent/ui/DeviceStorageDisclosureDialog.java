package consent.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet the vendor detail opens (as its child) when a device storage disclosure row is
 * tapped: it holds the selected disclosure's content fragment, which reads the disclosure the row
 * selected from the vendor detail's disclosures model (its grandparent fragment).
 */
public class DeviceStorageDisclosureDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_device_storage_disclosure, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated sheet gets its content fragment back from the child fragment manager.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(ResourceIds.selected_disclosure_container, new DisclosureDetailFragment())
                    .commit();
        }
    }
}
