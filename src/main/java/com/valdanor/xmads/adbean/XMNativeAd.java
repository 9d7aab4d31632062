/*
 * Wraps a single KsNativeAd from the ad SDK and hands its data and actions to the rest of the
 * program through plain methods. setAd stores the SDK object in mksNavite, and each method that
 * reads the ad checks that field first. With no ad held, getters return null, or -1 for numeric
 * values, and action methods do nothing. The three listener methods turn SDK callbacks into
 * AdModel.AdCallback.callResult calls, and wrap the SDK object or the progress value in an
 * XMAdHolder tagged "ks" when they pass one along. mAdMode is a separate string that callers set
 * and read, and no other method here uses it.
 */
package com.valdanor.xmads.adbean;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.valdanor.xmads.callback.AdModel;

import java.util.List;

/**
 * @Description: 原生广告 类，广告平台的数据通过此类对外部提供
 */
public class XMNativeAd {

    /**
     * Set only through setmAdMode. No other method in this class reads it, so it does not change
     * how the wrapped ad behaves.
     */
    public String mAdMode;

    /**
     * The wrapped SDK ad. It stays null until setAd is called, and passing null to setAd returns
     * the wrapper to its empty state, where every delegating method takes its fallback branch.
     */
    public KsNativeAd mksNavite = null;

    /**
     * 媒体角度，销售方转换之后的
     * admode值；外部调用使用
     */
    public void setmAdMode(String mAdMode) {
        this.mAdMode = mAdMode;
    }

    public String getmAdMode() {
        return mAdMode;
    }

    /**
     * 获得和广告平台对应的广告对象
     */
    public Object getAd() {

        // Gives the same result as returning mksNavite directly, because the else branch also
        // yields null. Callers get the SDK object typed as Object and must cast it to KsNativeAd.
        if (null != mksNavite) {
            return mksNavite;
        } else {
            return null;
        }

    }

    /**
     * Replaces any earlier ad. Listeners that were set through this class on the earlier object
     * are not moved to the new one, so the register and set methods must be called again after a
     * swap.
     */
    public void setAd(KsNativeAd mks) {
        mksNavite = mks;
    }

    /**
     * 获取广告行为描述
     *
     * @return String
     */
    public String getActionDescription() {
        if (null != mksNavite) {
            return mksNavite.getActionDescription();
        } else {
            return null;
        }
    }

    /**
     * 获取广告交互类型，无广告时返回-1
     *
     * @return int
     */
    public int getInteractionType() {
        if (null != mksNavite) {
            return mksNavite.getInteractionType();
        } else {
            return -1;
        }


    }

    /**
     * 获取广告素材类型，无广告时返回-1
     *
     * @return int
     */
    public int getMaterialType() {
        if (null != mksNavite) {
            return mksNavite.getMaterialType();
        } else {
            return -1;
        }
    }

    /**
     * 获取广告上描述
     */
    public String getAdDescription() {
        if (null != mksNavite) {
            return mksNavite.getAdDescription();
        } else {
            return null;
        }
    }

    /**
     * 获取广告上的APP下载量
     */
    public String getAppDownloadCountDes() {
        if (null != mksNavite) {
            return mksNavite.getAppDownloadCountDes();
        } else {
            return null;
        }
    }

    /**
     * 获取APP图标
     */
    public String getAppIconUrl() {
        if (null != mksNavite) {
            return mksNavite.getAppIconUrl();
        } else {
            return null;
        }
    }

    /**
     * 获取APP名称
     */
    public String getAppName() {
        if (null != mksNavite) {
            return mksNavite.getAppName();
        } else {
            return null;
        }
    }

    /**
     * 获取app包名
     */
    public String getAppPackageName() {
        if (null != mksNavite) {
            return mksNavite.getAppPackageName();
        } else {
            return null;
        }
    }

    /**
     * 获取app包的大小
     */
    public long getAppPackageSize() {
        // -1 is returned when no ad is held, so a negative size here means there is no ad.
        if (null != mksNavite) {
            return mksNavite.getAppPackageSize();
        } else {
            return -1;
        }
    }

    /**
     * 获取app隐私协议的链接
     */
    public String getAppPrivacyUrl() {
        if (null != mksNavite) {
            return mksNavite.getAppPrivacyUrl();
        } else {
            return null;
        }
    }

    /**
     * 获取APP评分
     */

    public float getAppScore() {
        if (null != mksNavite) {
            return mksNavite.getAppScore();
        } else {
            // The int -1 widens to -1.0f, which matches the numeric fallback used by the other
            // getters.
            return -1;
        }
    }

    /**
     * 获取APP版本
     */
    public String getAppVersion() {
        if (null != mksNavite) {
            return mksNavite.getAppVersion();
        } else {
            return null;
        }
    }

    /**
     * 获取广告数据的图片列表
     */
    public List<KsImage> getImageList() {
        if (null != mksNavite) {
            return mksNavite.getImageList();
        } else {
            return null;
        }
    }

    /**
     * 获取视频封面
     */
    public KsImage getVideoCoverImage() {
        if (null != mksNavite) {
            return mksNavite.getVideoCoverImage();
        } else {
            return null;
        }
    }

    /**
     * 获取视频时长，无广告时返回-1
     */
    public int getVideoDuration() {
        if (null != mksNavite) {
            return mksNavite.getVideoDuration();
        } else {
            return -1;
        }
    }

    /**
     * config may be null and is passed to the SDK unchanged. With no ad this returns null, so
     * callers must check the result before adding it to a layout.
     */
    public View getVideoView(Context context, @Nullable KsAdVideoPlayConfig config) {
        if (null != mksNavite) {
            return mksNavite.getVideoView(context, config);
        } else {
            return null;
        }
    }

    /**
     * 获取广告来源
     */
    public String getAdSource() {
        if (null != mksNavite) {
            return mksNavite.getAdSource();
        } else {
            return null;
        }
    }

    /**
     * 获取sdk的logo，可能为空
     */
    public Bitmap getSdkLogo() {
        if (null != mksNavite) {
            return mksNavite.getSdkLogo();
        } else {
            return null;
        }
    }

    /**
     * 获取App权限信息
     */
    public String getPermissionInfo() {
        if (null != mksNavite) {
            return mksNavite.getPermissionInfo();
        } else {
            return null;
        }
    }

    /**
     * 获取公司名称
     */
    public String getCorporationName() {
        if (null != mksNavite) {
            return mksNavite.getCorporationName();
        } else {
            return null;
        }
    }

    /**
     * 获取ECPM
     */
    public int getECPM() {
        if (null != mksNavite) {
            return mksNavite.getECPM();
        } else {
            return -1;
        }
    }

    /**
     * 设置ECPM
     */
    public void setBidEcpm(int bidEcpm) {
        // Ignored without an ad, and nothing tells the caller that the bid was dropped.
        if (null != mksNavite) {
            mksNavite.setBidEcpm(bidEcpm);
        }
    }


    /**
     * 注册视图，以接收广告点击事件。
     *
     * @param container    视图空间
     * @param clickViews   点击区域
     * @param adInListener 点击监听器
     */
    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, AdModel.AdCallback adInListener) {
        // Without an ad no SDK listener is registered, so adInListener never receives click or
        // show events.
        if (null != mksNavite) {

            mksNavite.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    // A new holder is built for each event. It carries the ad instance that the
                    // SDK hands to the callback, not the mksNavite field.
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("ks");
                    holder.setAdObj(ksNativeAd);

                    // Click and show both report code 2, so only the message text tells the two
                    // events apart.
                    adInListener.callResult(2, "fnative onAdClicked", holder);
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("ks");
                    holder.setAdObj(ksNativeAd);

                    adInListener.callResult(2, "fnative onAdShow", holder);
                }
            });
        }
    }

    /**
     * 设置视频广告播放回调
     *
     * @param adInListener 监听器
     */
    public void setVideoPlayListener(AdModel.AdCallback adInListener) {
        // The three events use different codes: start gives 2, error gives 1 and completion gives
        // 0. None of them passes a holder.
        if (null != mksNavite) {
            mksNavite.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    adInListener.callResult(2, "fnative onVideoPlayStart", null);
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Both SDK error ints go into the message. For example, the values 3 and 5
                    // produce "fnative onVideoPlayError:3,5".
                    adInListener.callResult(1, "fnative onVideoPlayError:" + i + "," + i1, null);
                }

                @Override
                public void onVideoPlayComplete() {
                    adInListener.callResult(0, "fnative onVideoPlayComplete", null);
                }
            });
        }
    }

    /**
     * 设置应用下载回调
     *
     * @param adInListener 监听器
     */
    public void setDownloadListener(AdModel.AdCallback adInListener) {

        if (null != mksNavite) {
            mksNavite.setDownloadListener(new KsAppDownloadListener() {
                @Override
                public void onIdle() {
                    adInListener.callResult(2, "fnative onIdle", null);
                }

                // The start of a download produces no callback. Callers see onIdle and then
                // progress updates.
                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onProgressUpdate(int i) {
                    // The holder carries the progress value boxed as an Integer instead of an ad.
                    // For example, an update of 40 arrives as an Integer of 40 from getAdObj.
                    XMAdHolder holder = new XMAdHolder();
                    holder.setAdMode("ks");

                    holder.setAdObj(new Integer(i));
                    adInListener.callResult(2, "fnative onProgressUpdate", holder);
                }

                @Override
                public void onDownloadFinished() {
                    adInListener.callResult(2, "fnative onDownloadFinished", null);
                }

                @Override
                public void onInstalled() {
                    adInListener.callResult(2, "fnative onInstalled", null);
                }

                @Override
                public void onDownloadFailed() {
                    // A failed download reports code 2, the same as the other download events, so
                    // callers can only detect it by reading the message text.
                    adInListener.callResult(2, "fnative onDownloadFailed", null);
                }
            });
        }
    }

    /**
     * 调用以报告视频广告开始播放
     */
    public void reportAdVideoPlayStart() {
        // With no ad held, neither report method sends anything.
        if (null != mksNavite) {
            mksNavite.reportAdVideoPlayStart();
        }
    }

    /**
     * 调用以报告视频广告播放完成
     */
    public void reportAdVideoPlayEnd() {
        if (null != mksNavite) {
            mksNavite.reportAdVideoPlayEnd();
        }
    }

    public String getVideoUrl() {
        if (null != mksNavite) {
            return mksNavite.getVideoUrl();
        } else {
            return null;
        }
    }
}
