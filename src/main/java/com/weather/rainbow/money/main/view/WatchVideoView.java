/*
 * Shows a timed reward widget that either counts down toward a watch mission or, once the mission
 * can be claimed, plays a looping wobble-and-pulse animation on a clickable icon. Tag strings
 * choose between the news and the video records held by the TaskTimeManager singleton. loadMission
 * fetches or reuses a MissionTimeBean, and bindMission picks the visible state from it, while
 * finishWatch and updateMissionValue write progress back into those records. A watch period is
 * reported as a pair of millisecond time stamps: recordTimeStamp stores the start, then
 * reportInterval or reportResult appends an end of start plus intervalTime seconds and submits the
 * pair, so bindMission must have run first.
 */
package com.weather.rainbow.money.main.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.data.log.XLog;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.network.parsers.LeleObserver;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.money.main.bean.MissionTimeBean;
import com.weather.rainbow.money.main.bean.ReportTimeBean;
import com.weather.rainbow.money.main.callback.VideoTimerCallback;
import com.weather.rainbow.money.main.model.TaskTimeManager;
import com.weather.rainbow.money.main.router.FragmentTags;

import java.util.ArrayList;

public class WatchVideoView extends FrameLayout {
    /**
     * Interval in seconds copied from the last bound mission; it stays -1 until bindMission runs,
     * and both report methods stop early while it is zero or negative.
     */
    public int intervalTime = -1;

    public ImageView rotateIcon;

    public VideoTimerView timerView;
    public TextView hintText;

    public VideoTimerCallback timeListener;

    public WatchVideoView(@NonNull Context context) {
        super(context);
        initView(context,null);
    }

    /**
     * Created again by every startAnimation call; its child animators repeat forever, so it only
     * stops when cancelled, here or on detach.
     */
    public AnimatorSet animatorSet ;
    public  void resetTimer(){
        timerView.resetTimer();
    }

    public  void finishWatch(String tag){
        // A null or empty tag does nothing, so no record is touched and the visibility is left as
        // it is.
        if(TextUtils.isEmpty(tag)){
            return;
        }
        if(FragmentTags.isHideTag(tag)){
            // An open tag without the video marker takes this branch but saves nothing; only tags
            // containing videoTag update the video record before the widget is hidden.
            if(FragmentTags.isOpenTag(tag) || tag.contains(FragmentTags.videoTag)){
                if(tag.contains(FragmentTags.videoTag)){
                    MissionTimeBean missionTimeBean = TaskTimeManager.getInstance().getVideoMissionTime();
                    int stopTime = timerView.getCountdownTime();
                    if(stopTime>0){
                        // Remaining countdown seconds are turned into seconds already done, e.g. a
                        // limit of 60 with 20 left stores a finish value of 40; when nothing is
                        // left, the stored value is kept as is.
                        missionTimeBean.setFinishValue(missionTimeBean.getTaskLimitValue()-stopTime);
                        TaskTimeManager.getInstance().setVideoMissionTime(missionTimeBean);
                    }
                }

            }else {
                //资讯
                MissionTimeBean missionTimeBean = TaskTimeManager.getInstance().getNewsMissionTime();
                int stopTime = timerView.getCountdownTime();
                if(stopTime>0){
                    missionTimeBean.setFinishValue(missionTimeBean.getTaskLimitValue()-stopTime);
                    TaskTimeManager.getInstance().setNewsMissionTime(missionTimeBean);
                }
            }
            setVisibility(View.INVISIBLE);
            resetTimer();
        }else {
            // Tags that are not hide tags reload and rebind the mission instead of saving
            // progress.
            loadMission(tag);
        }
    }

    public final void showTimerView() {
        timerView.setVisibility(View.VISIBLE);
        rotateIcon.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
    }

    public WatchVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WatchVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Both public constructors route here, and they must do so before any other method, because
     * every method reads the three child views looked up here.
     */
    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, 2131427912, this);
        timerView = findViewById(2131232352);
        rotateIcon = findViewById(2131231286);
        hintText = findViewById(2131232764);

        // A click is ignored until setTimeListener has supplied a callback; with one, the widget
        // hides itself before reporting completion.
        rotateIcon.setOnClickListener(v -> {
            if (timeListener != null) {
                setVisibility(View.INVISIBLE);
                timeListener.onVideoComplete();
            }
        });
    }

    public void startTimer(){
        timerView.startTimer();
    }


    public void recordTimeStamp(String tag){
        if(TextUtils.isEmpty(tag)){
            return;
        }
        TaskTimeManager taskTimeManager = TaskTimeManager.getInstance();

        // An open tag records into the news report, and every other tag records into the video
        // report, the same split that reportResult and reportInterval use.
        if(FragmentTags.isOpenTag(tag)){
           //开始记录
            ReportTimeBean newsReportTimeBean = taskTimeManager.getNewsReportTime();
            ArrayList<String> timeStampList = newsReportTimeBean.getTimeStampList();
            // A list that already holds exactly one start stamp is kept, so repeated calls do not
            // move the start; an empty list or a finished pair of two gets a fresh start stamp.
            if(timeStampList.size()!=1){
                timeStampList.clear();
                timeStampList.add(String.valueOf(System.currentTimeMillis()));
            }
            taskTimeManager.setNewsReportTime(newsReportTimeBean);

        }else {


            ReportTimeBean videoReportTimeBean = taskTimeManager.getVideoReportTime();
            ArrayList<String> timeStampList = videoReportTimeBean.getTimeStampList();
            if(timeStampList.size()!=1){
                timeStampList.clear();
                timeStampList.add(String.valueOf(System.currentTimeMillis()));
            }
            taskTimeManager.setVideoReportTime(videoReportTimeBean);

        }

    }

    public void startInterval(int size ,int progress,int intervalTime,String tag){
        // Nothing to count when the limit is zero or the progress has reached it, e.g. size 5 and
        // progress 5 hides the widget instead of starting the timer.
        if(size == 0 || progress >=size ){
            setVisibility(View.INVISIBLE);
        }else {
            timerView.start(size ,progress,intervalTime,tag);
        }
    }

    public void bindMission(MissionTimeBean missionTimeBean,String tag){

        int finishValue = missionTimeBean.getFinishValue();
        int taskLimitValue = missionTimeBean.getTaskLimitValue();
        intervalTime = missionTimeBean.getIntervalTime();
        boolean noShow = missionTimeBean.isNoShow();
        boolean interval = missionTimeBean.isInterval();
        boolean canReceive = missionTimeBean.canReceive();
        // Checked in priority order: a claimable reward always shows the animation, noShow hides,
        // and only interval missions start a countdown; a mission that is none of these leaves the
        // visibility unchanged.
        if(canReceive){
            setVisibility(View.VISIBLE);
            startAnimation();
        }else {
            if(noShow){
                setVisibility(View.INVISIBLE);
            }else {
                if(interval){
                    if(taskLimitValue>0 && finishValue<taskLimitValue){
                        // With a limit of 5 and a finish value of 2, the timer starts at progress
                        // 2 of 5 with this mission's interval.
                        startInterval(taskLimitValue,finishValue,intervalTime,tag);
                        if(finishValue<taskLimitValue){
                            setVisibility(View.VISIBLE);
                            beginCountdown();
                        }else {
                            setVisibility(View.INVISIBLE);
                        }
                    }else {
                        resetTimer();
                        setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

    }


    public void loadMission(String tag){
        // Each type is fetched only while its stored bean is not marked ready; the first success
        // marks it ready and stores it, so later calls bind the cached bean without a network
        // request.
        if(FragmentTags.isOpenTag(tag)){
            //资讯
            if(!TaskTimeManager.getInstance().getNewsMissionTime().isDataReady()){
                // RxLife.asOnMain delivers the result on the main thread and ties the subscription
                // to this view, so the bind runs only while the view is attached.
                TaskTimeManager.getInstance().fetchMissionTime("NEWS").as(RxLife.asOnMain(this))
                        .subscribe(new LeleObserver<MissionTimeBean>() {
                            @Override
                            public void onSuccess(MissionTimeBean data) {
                                data.setDataReady(true);
                                TaskTimeManager.getInstance().setNewsMissionTime(data);
                                bindMission(data,tag);
                            }
                        });

            }else {
                bindMission(TaskTimeManager.getInstance().getNewsMissionTime(),tag);
            }
        }
        else {
            //视频/视频tab
            if(!TaskTimeManager.getInstance().getVideoMissionTime().isDataReady()){

                TaskTimeManager.getInstance().fetchMissionTime("WONDERFUL_VIDEO").as(RxLife.asOnMain(this))
                        .subscribe(new LeleObserver<MissionTimeBean>() {
                            @Override
                            public void onSuccess(MissionTimeBean data) {
                                data.setDataReady(true);
                                TaskTimeManager.getInstance().setVideoMissionTime(data);
                                bindMission(data,tag);
                            }
                        });
            }else {
                bindMission(TaskTimeManager.getInstance().getVideoMissionTime(),tag);
            }
        }
    }


    public void beginCountdown(){
        timerView.restart();
        showTimerView();
    }

    public void startAnimation(){
        timerView.setVisibility(View.INVISIBLE);
        rotateIcon.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);

        // Cancelling the previous set first keeps a second call from leaving two endless
        // animations on the same views.
        if (animatorSet != null) animatorSet.cancel();
        animatorSet = new AnimatorSet();
        // Swings the icon back and forth between -10 and 10 degrees around the pivot set below.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(rotateIcon, "rotation", 0f, -10,0,10,0);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotateIcon.setPivotY(AppMeta.dp2px(43));
        rotateIcon.setPivotX(AppMeta.dp2px(24));
        //文字缩放动画

        ObjectAnimator animationX = ObjectAnimator.ofFloat(hintText, "scaleX", 1.0f,1.1f,1.0f);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(hintText, "scaleY", 1.0f,1.1f,1.0f);
        animationX.setRepeatCount(ValueAnimator.INFINITE);
        animationY.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration and interpolator are applied to all three child animators, so the
        // wobble and the text pulse share one two-second cycle.
        animatorSet.setDuration(2000L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animationX).with(animationY).with(rotate);
        animatorSet.start();
    }

    public void updateMissionValue(int size , int progress,String tag) {

        if(!TextUtils.isEmpty(tag)){
            TaskTimeManager taskTimeManager = TaskTimeManager.getInstance();

            // News progress is chosen with isHiddenTag here; other tags update the video record
            // only when they contain videoTag, and the rest are ignored.
            if(FragmentTags.isHiddenTag(tag)){
                //资讯数据
                if (progress > 0) {
                    taskTimeManager.getNewsMissionTime().setFinishValue(progress);
                }
                int stopTime = timerView.getStopTime();
                if (stopTime > 0) {
                    taskTimeManager.getNewsMissionTime().setStopTime(stopTime);
                }
            }else {
                //视频数据
                if (tag.contains(FragmentTags.videoTag)) {
                    if (progress  > 0) {
                        taskTimeManager.getVideoMissionTime().setFinishValue(progress );
                    }
                    int stopTime = timerView.getStopTime();
                    if (stopTime > 0) {
                        taskTimeManager.getVideoMissionTime().setStopTime(stopTime);
                    }
                }
            }
        }
    }

    /**
     * Lets the caller continue once the final report has either succeeded or failed.
     */
    public interface FinishCallback{
        void onFinish();
    }
    public void reportResult(String tag,FinishCallback finishCallback ){
        if(TextUtils.isEmpty(tag)){
            return;
        }
        TaskTimeManager taskTimeManager = TaskTimeManager.getInstance();
        ReportTimeBean reportTimeBean;
        if(FragmentTags.isOpenTag(tag)){
            reportTimeBean = taskTimeManager.getNewsReportTime();
        }else {
            reportTimeBean = taskTimeManager.getVideoReportTime();
        }

        ArrayList<String> timeStampList = reportTimeBean.getTimeStampList();
        // A single start stamp gets its end stamp appended, e.g. a start of 1000 ms and an
        // intervalTime of 30 gives 31000; with intervalTime at zero or below the method returns
        // before anything is submitted or cleared.
        if(timeStampList.size()==1){
            String timeStamp = timeStampList.get(0);
            if(!TextUtils.isEmpty(timeStamp)){
                long stamp = Long.parseLong(timeStamp);
                if(intervalTime<=0){
                    return;
                }
                reportTimeBean.getTimeStampList().add(String.valueOf(stamp+intervalTime*1000));
                XLog.e("计时器  结束汇报 ： intervalTime = "+intervalTime);
            }
        }
        // finishCallback runs only when a pair exists; for any other list size no report is sent
        // and the callback is never called.
        if(timeStampList.size()==2){
            // The callback runs once the submission emits a result or fails.
            taskTimeManager.submitReportTime(reportTimeBean, reportTimeBean.getTaskType()).as(RxLife.asOnMain(this)).subscribe(s -> {
                if(finishCallback!=null){
                    finishCallback.onFinish();
                }
            }, throwable -> {
                XLog.e("计时器  结束汇报失败 ： " + throwable);
                if(finishCallback!=null){
                    finishCallback.onFinish();
                }
            });
        }

        // The list is cleared and the stored report reset right after subscribing, without waiting
        // for the submission result, so the next recordTimeStamp starts from an empty record.
        reportTimeBean.getTimeStampList().clear();

        if(FragmentTags.isOpenTag(tag)){
            taskTimeManager.setNewsReportTime(null);
        }else {
            taskTimeManager.setVideoReportTime(null);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation when the view leaves the window so it does not keep running
        // off screen.
        if (animatorSet != null && animatorSet.isRunning()) animatorSet.cancel();
    }

    public void reportInterval(int intervalTime,String tag, VideoTimerView.TickListener timeListener) {
        if(TextUtils.isEmpty(tag)){
            return;
        }
        TaskTimeManager taskTimeManager = TaskTimeManager.getInstance();
        ReportTimeBean reportTimeBean ;
        if(FragmentTags.isOpenTag(tag)){
            reportTimeBean = taskTimeManager.getNewsReportTime();
        }else{
            reportTimeBean = taskTimeManager.getVideoReportTime();
        }
        ArrayList<String> timeStampList = reportTimeBean.getTimeStampList();
        if(timeStampList.size()==1){
            String timeStamp = timeStampList.get(0);
            if(!TextUtils.isEmpty(timeStamp)){
                long stamp = Long.parseLong(timeStamp);
                // The end stamp is offset by the intervalTime field stored by bindMission.
                if(this.intervalTime<=0){
                    return;
                }

                reportTimeBean.getTimeStampList().add(String.valueOf(stamp+this.intervalTime*1000));
                XLog.e("计时器  间隔汇报 ： intervalTime = "+this.intervalTime);
            }
        }

        // onTick receives 1 on success and 0 on error; only success clears the pair, so after an
        // error the next call submits the same two stamps again.
        if (timeStampList.size() == 2) {
            ReportTimeBean report = reportTimeBean;
            taskTimeManager.submitReportTime(reportTimeBean, report.getTaskType()).as(RxLife.asOnMain(this)).subscribe(new LeleObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    if (timeListener != null) {
                        timeListener.onTick(1);
                    }
                    report.getTimeStampList().clear();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (timeListener != null) {
                        timeListener.onTick(0);
                    }
                }
            });
        }
    }

    public void setTimeListener(VideoTimerCallback timeListener) {
        // Forwarded to the timer view as well, so the icon click and the timer report through the
        // same callback.
        this.timeListener = timeListener;
        timerView.setTimeListener(timeListener);
    }

}
