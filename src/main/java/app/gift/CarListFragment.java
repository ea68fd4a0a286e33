/*
 * Shows one of three states from the fragment arguments: a grid of badges, one large car image, or
 * an empty placeholder. It also offers a link into the car mall. newInstance stores the badge id
 * list and car id; onCreateView inflates the layout, binds the views, then initData reads the
 * arguments and shows the matching state. Clicks reach the host through OnCarActionListener, which
 * onAttach keeps only when the host implements it.
 */
package app.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.callback.OnCarActionListener;
import app.mobile.adapter.BadgeAdapter;
import app.request.UrlHelper;

/**
 * 徽章、座驾展示Fragment
 *
 */
public class CarListFragment extends Fragment {

    public static final String TAG = "MobHostFragment";

    public View rootView;
    public Context context;

    public TextView goShopText;

    public OnCarActionListener listener;
    public View emptyView;
    public ImageView carImage;
    public RecyclerView recyclerView;

    public BadgeAdapter adapter;
    /**
     * Badge ids; when non-null the badge grid wins, even if a car id was also given.
     */
    public ArrayList<Integer> idList;

    /**
     * A value of 0 means no car.
     */
    public int carId;


    public static CarListFragment newInstance(ArrayList<Integer> idList) {
        // Passes 0 as the car id, which newInstance treats as no car, so only the badge list (if
        // any) is stored.
        return newInstance(idList, 0);
    }

    public static CarListFragment newInstance(ArrayList<Integer> idList, int carId) {
        CarListFragment userFragment = new CarListFragment();
        Bundle args = new Bundle();
        if (idList != null) {

            args.putIntegerArrayList("idList", idList);
        }

        // A zero id is not stored; Bundle.getInt returns 0 for a missing key, so initData reads
        // both cases the same.
        if (carId != 0) {
            args.putInt("carId", carId);
        }
        userFragment.setArguments(args);
        return userFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof OnCarActionListener) {
            listener = (OnCarActionListener) context;
        }
    }


    /**
     * 绑定视图
     */
    private void bindViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ivp_fragment_mob_user_recycler);
        carImage = (ImageView) rootView.findViewById(R.id.ivp_fragment_mob_user_car);
        goShopText = (TextView) rootView.findViewById(R.id.ivp_fragment_mob_user_go_shop);
        emptyView = rootView.findViewById(R.id.ivp_fragment_mob_rl_nocar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ivp_fragment_mob_user, null);
        // Views must be bound before initData, because initData shows and hides them.
        bindViews();
        initData();
        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        idList = bundle.getIntegerArrayList("idList");
        carId = bundle.getInt("carId");


        // Badge list first, laid out 9 columns wide. Example: idList [3, 5] with carId 7 shows the
        // grid, and this method leaves the car image's visibility untouched.
        if (idList != null) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new BadgeAdapter(context, idList);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 9));
            recyclerView.setAdapter(adapter);
        } else {
            // With a non-zero car id, Glide loads the large car PNG for that id without animation,
            // and tapping the image asks the host to show that car's detail.
            if (carId != 0) {
                carImage.setVisibility(View.VISIBLE);
                goShopText.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(UrlHelper.getCarBigPngUrl(carId)).dontAnimate().into(carImage);
                carImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.showCarDetail(carId);
                    }
                });
            } else {
                // With no badge list and no car, the placeholder and the mall link are shown.
                emptyView.setVisibility(View.VISIBLE);
                goShopText.setVisibility(View.VISIBLE);
            }
        }


        // The listener is set in every state, but this method makes the link visible only in the
        // car and empty states.
        goShopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转座驾商城页面
                IvpMallActivity.start(context, "2", "");//2表示座驾
                // closePanel is called only when the host implements OnCarActionListener.
                if (listener != null) {
                    listener.closePanel();
                }
            }
        });
    }

}
