package hc.mhis.paic.com.essclibrary.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import hc.mhis.paic.com.essclibrary.R;

/**
 * 人脸检测超时/失败弹框
 * type 0：检测超时，1：检测失败
 */
public class TimeOutDialog extends DialogFragment implements View.OnClickListener {

    private onExitClickListener mOnExitClickListener;
    private onReDetectClickListener mOnReDetectClickListener;

    public TimeOutDialog() {
    }

    public TimeOutDialog(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        View view = inflater.inflate(R.layout.essc_dialog_time_out, container, false);
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(type == 0 ? "检测超时，请重新检测" : "检测失败，请重新检测");
        view.findViewById(R.id.tv_fed_out).setOnClickListener(this);
        view.findViewById(R.id.tv_fed_reset).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.tv_fed_out) {
            if (mOnExitClickListener != null) {
                mOnExitClickListener.onExitClick();
            }
        } else if (view.getId() == R.id.tv_fed_reset) {
            if (mOnReDetectClickListener != null) {
                mOnReDetectClickListener.onReDetectClick();
            }
        }
    }

    public void setOnExitClickListener(onExitClickListener listener) {
        mOnExitClickListener = listener;
    }

    public void setOnReDetectClickListener(onReDetectClickListener listener) {
        mOnReDetectClickListener = listener;
    }

    public interface onExitClickListener {
        void onExitClick();
    }

    public interface onReDetectClickListener {
        void onReDetectClick();
    }
}
