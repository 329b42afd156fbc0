/*
 * Runs an app payment through the Alipay or WeChat Pay SDK, chosen by a type code, on one shared
 * instance. Only success reaches the registered PayCallback; processing, errors and cancels show
 * toasts. The callback is kept until it is replaced or the instance is cleared, so it applies to
 * every later payment.
 */
package com.garvotec.eggplant.helper;

import android.content.Context;
import android.widget.Toast;

import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

public class PayHelper{

    public static final int TYPE_DEFAULT=1;
    public static final int TYPE_WECHAT=2;
    public static final int TYPE_ALIPAY=3;
    private static PayHelper instance;
    /**
     * Shared by both payment paths and may be null, in which case a successful payment only
     * finishes without notifying anyone.
     */
    private PayCallback payCallback;

    public interface PayCallback{
        void onPaySuccess();
    }
    private PayHelper(){}

    private void payByAlipay(final Context context,String orderInfo){
        new Alipay(context, orderInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                if(payCallback!=null){
                    payCallback.onPaySuccess();
                }
            }

            @Override
            public void onDealing() {
                Toast.makeText(context, "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 each map to a specific failure message, and any other code
                // shows the generic payment error.
                switch (error_code) {
                    case 1:
                        Toast.makeText(context, "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(context, "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(context, "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(context, "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
            }
        }).doPay();

    }

    public static PayHelper getInstance() {
        if(instance==null){
            synchronized (PayHelper.class) {
                instance=new PayHelper();
            }
        }
        return instance;
    }

    private void payByWechat(final Context context, String result){
        WXPay.init(context, "YOUR_WECHAT_APP_ID");
        WXPay.getInstance().doPay(result, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                if(payCallback!=null){
                    payCallback.onPaySuccess();
                }
            }
            @Override
            public void onError(int error_code) {
                // Code 1 means WeChat is missing or too old, 2 a parameter error and 3 a failure.
                // Codes outside 1–3 show no toast.
                switch (error_code) {
                    case 1:
                        Toast.makeText(context, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(context,"支付失败" ,Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * After this, the next getInstance builds a new helper with no callback, so setPayCallback
     * must be called again.
     */
    public void clearInstance(){
        instance=null;
    }

    /**
     * The result string is handed to the chosen SDK as the payment request. TYPE_DEFAULT does
     * nothing, and any code other than the three constants throws a RuntimeException.
     */
    public void pay(int type,Context context,String result){
        switch(type){
            case TYPE_WECHAT:
                payByWechat(context, result);
                break;
            case TYPE_ALIPAY:
                payByAlipay(context, result);
                break;
            case TYPE_DEFAULT:
                break;
            default:
                throw new RuntimeException("请传入正确的支付类型");
        }
    }

    public void setPayCallback(PayCallback payCallback){
        this.payCallback=payCallback;
    }
}
