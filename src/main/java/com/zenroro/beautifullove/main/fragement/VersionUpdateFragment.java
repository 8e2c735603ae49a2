/*
 * Shows a version-update prompt with the version and text set through setmTitle, and calls the
 * listener's okDialog or cancleDialog when one of its two buttons is tapped. A tap never dismisses
 * the dialog by itself, so the listener decides what happens next. The text, type and listener
 * must be set before the dialog is shown, because onCreateDialog reads them once when it builds
 * the view. The dialog ignores the back key and touches outside it, and with type 1 it hides the
 * cancel button.
 */
package com.zenroro.beautifullove.main.fragement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.beautifullove.R;

public class VersionUpdateFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private TextView mVersionNum,mVersionContent,mVersionUpdataCacleBtn,mVersionUpdataOkBtn;
    private onClickForVresionUpdata listener;
    private String mTitle= "";
    private String version = "";
    //1强制更新，0不强制
    private int mUpdataType = 0;


    public int getmUpdataType() {
        return mUpdataType;
    }

    public void setmUpdataType(int mUpdataType) {
        this.mUpdataType = mUpdataType;
    }
    public onClickForVresionUpdata getListener() {
        return listener;
    }

    public void setListener(onClickForVresionUpdata listener) {
        this.listener = listener;
    }

    public String getmTitle() {
        return mTitle;
    }

    /**
     * Stores the body text and the version number shown in the two text views; calling this after
     * the dialog is built does not change what is shown.
     */
    public void setmTitle(String mTitle,String version) {
        this.mTitle = mTitle;
        this.version = version;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (rotation, process restart), the fragment has lost the text, type
        // and listener set by the caller; the host checks the version again and shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar and clears the window background so only the inflated layout is
        // drawn; the dialog already exists here because DialogFragment builds it through
        // onCreateDialog before onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The base method returns no view, so the dialog keeps the view set on the builder.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_version_update, null);
        mVersionNum = view.findViewById(R.id.version_updata_num_tv);
        mVersionContent = view.findViewById(R.id.version_updata_content_tv);
        mVersionUpdataCacleBtn = view.findViewById(R.id.version_updata_cacle_btn);
        mVersionUpdataOkBtn = view.findViewById(R.id.version_updata_ok_btn);
        mVersionNum.setText(version);
        mVersionContent.setText(mTitle);
        // With type 1 only the confirm button stays visible, so the user cannot decline the update
        // from this dialog.
        if(mUpdataType==1){
            mVersionUpdataCacleBtn.setVisibility(View.GONE);
        }
        mVersionUpdataCacleBtn.setOnClickListener(this);
        mVersionUpdataOkBtn.setOnClickListener(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returning true for KEYCODE_BACK consumes the back key so it cannot close the dialog;
        // every other key is passed on.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;

    }

    @Override
    public void onClick(View v) {
            // The listener is called without a null check, so setListener has to run before a
            // button can be tapped.
            switch (v.getId()) {
                case R.id.version_updata_cacle_btn:
                    listener.cancleDialog();
                break;

                case R.id.version_updata_ok_btn:
                    listener.okDialog();
                break;
            }
    }

    /**
     * okDialog is called by the confirm button and cancleDialog by the cancel button, which is
     * hidden when the type is 1.
     */
    public interface onClickForVresionUpdata{
        void okDialog();
        void cancleDialog();
    }
}
