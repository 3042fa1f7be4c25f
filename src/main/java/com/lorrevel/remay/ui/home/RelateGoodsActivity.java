/*
 * Hosts RelateGoodsFragment under a toolbar with a back icon and a cart button, and shows on that
 * button how many items are in the cart. getCartNum asks the server for the count when the screen
 * opens. It is public so the goods adapter can call it again after adding items.
 */
package com.lorrevel.remay.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.response.CartNumResponse;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;
import com.lorrevel.remay.ui.user.CartActivity;

public class RelateGoodsActivity extends BaseSimpleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLeftIcon(R.mipmap.ic_back);

        RelateGoodsFragment fragment = new RelateGoodsFragment();
        setFragment(fragment);

        getCartNum();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart_btn, menu);
        return true;
    }

    /**
     * Handles taps on the cart menu item itself; the badge layout set up in getCartNum gets its
     * own listener.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getCartNum() {
        OrderNetManager.Instance.cartNum(new BaseRequest(), new CallBack<CartNumResponse>(this) {
            @Override
            protected void onSuccess(CartNumResponse result) {
                // The menu is cleared before inflating again so cart items don't pile up on
                // repeated responses and a fresh action view can be found by id. Its layout needs
                // its own click listener because taps on a custom action view don't reach
                // onOptionsItemSelected.
                mToolbar.getMenu().clear();
                mToolbar.inflateMenu(R.menu.menu_cart_btn);
                View actionView = mToolbar.getMenu().findItem(R.id.cart).getActionView();
                final FrameLayout cart_layout = (FrameLayout) actionView.findViewById(R.id.cart_layout);
                TextView cart_num = (TextView) actionView.findViewById(R.id.cart_num);

                cart_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelateGoodsActivity.this.startActivity(new Intent(RelateGoodsActivity.this, CartActivity.class));
                    }
                });

                // Zero hides the badge and 1 to 99 show the number. Anything larger shows "99+",
                // so 150 becomes "99+".
                if (result.num != 0) {
                    cart_num.setVisibility(View.VISIBLE);
                    if (result.num > 99) {
                        cart_num.setText("99+");
                    } else {
                        cart_num.setText(String.valueOf(result.num));
                    }
                } else {
                    cart_num.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

}
