/*
 * Builds the about page by inflating layout a0 into itself, putting a HeaderBar on top and filling
 * its text views with localized strings and the app version name. Taps are routed through one
 * onClick. R.id.dl feeds the presenter's tap counter. R.id.ne opens the policy screen. R.id.i
 * opens the second about screen only after the "dev" flag in ConfigStore has been set, which the
 * presenter does once enough R.id.dl taps arrive.
 */
package jalvatix;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.PwAboutActivity;
import com.PwPolicyActivity;

import engr.thinkstudio.battery.power.R;

/**
 * ABOUT 페이지에 보여지는 UI를 셋팅하는 뷰.
 */
public class AboutSectionView extends BaseView implements View.OnClickListener {
    TextView versionText;
    HeaderBar header;
    public AboutSectionView(Context context) {
        super(context);
    }
    @Override
    public View createRootView(Context context) {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this view and not the layout's top element.
        return LayoutInflater.from(context).inflate(R.layout.a0,this);
    }

    @Override
    public void init() {
        super.init();

        // Relies on setupView having already created header.
        header.setTitle(getStringWithArgs(R.string.d5),R.drawable.f4);
        // Back in the header finishes the host activity through AboutCloseListener.
        header.setOnBackClickListener(new AboutCloseListener(this));
        header.show();
    }
    @Override
    public void setupView(View rootView) {
        header = new HeaderBar(getActivity());
        // Index 0 places the header before the inflated content, so it sits above it.
        addView(header,0);

        versionText = rootView.findViewById(R.id.i);
        ((TextView)rootView.findViewById(R.id.g)).setText(getActivity().getString(R.string.b4));

        ((TextView) rootView.findViewById(R.id.i)).setText(getStringWithArgs(R.string.au) + AppInfo.getVersionName());
        ((TextView) rootView.findViewById(R.id.h)).setText(getStringWithArgs(R.string.at));
        ((TextView) rootView.findViewById(R.id.ne)).setText(getStringWithArgs(R.string.ao));

        // All three ids share this view's onClick, which tells them apart by getId.
        rootView.findViewById(R.id.dl).setOnClickListener(this);
        rootView.findViewById(R.id.ne).setOnClickListener(this);
        rootView.findViewById(R.id.i).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dl:
                ((DevModeTrigger)getPresenter()).onVersionClicked();
                break;
            case R.id.ne:
                Intent intent = new Intent(getActivity(), PwPolicyActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.i : {
                // "dev" defaults to false, so until the flag has been written a tap here does
                // nothing.
                if (ConfigStore.getInstance().getBoolean("dev", false)) {
                    getActivity().startActivity(new Intent(getActivity(), PwAboutActivity.class));
                }
            }
        }
    }


}
