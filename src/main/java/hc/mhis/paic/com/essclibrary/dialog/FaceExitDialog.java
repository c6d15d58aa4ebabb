package hc.mhis.paic.com.essclibrary.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import hc.mhis.paic.com.essclibrary.R;

/**
 * 退出人脸检测确认弹框
 */
public class FaceExitDialog extends DialogFragment implements View.OnClickListener {

    private onFaceExitListener mOnFaceExitListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        View view = inflater.inflate(R.layout.essc_dialog_face_exit, container, false);
        view.findViewById(R.id.tv_exit).setOnClickListener(this);
        view.findViewById(R.id.tv_re_start).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (mOnFaceExitListener == null) {
            return;
        }
        if (view.getId() == R.id.tv_exit) {
            mOnFaceExitListener.exit();
        } else if (view.getId() == R.id.tv_re_start) {
            mOnFaceExitListener.restart();
        }
    }

    public void setOnExitClickListener(onFaceExitListener listener) {
        mOnFaceExitListener = listener;
    }

    public interface onFaceExitListener {
        void exit();

        void restart();
    }
}
