/*
 * Shows one quiz question with its options in a list, a countdown wheel and a "right/total" score
 * line. The countdown starts only once all of these hold: the page is visible, the views are set
 * up, the time event has arrived when rightCount is 1, and it has not started before. Picking an
 * option shows a right or wrong icon and posts "answer_question" one second later. A "go_answer"
 * event submits the current selection to the server and saves the share data that comes back. The
 * setters must run before initData, because setupAnswers reads the question, counts and course id.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.adapter.AnswerAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerShareEntity;
import com.mitano.mobile.chinamilitary.ui.main.view.CountdownProgressBar;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.concurrent.TimeUnit;

public class AnswerFragment extends BaseFragment {
    AnswerAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.iv_answer_ok)
    ImageView iv_answer_ok;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.ll_answer_ok)
    LinearLayout ll_answer_ok;
    @BindView(R.id.ll_answer_time)
    LinearLayout ll_answer_time;
    @BindView(R.id.ll_answer_text)
    LinearLayout ll_answer_text;
    @BindView(R.id.progress_bar)
    CountdownProgressBar progress_bar;
    @BindView(R.id.tv_index)
   TextView tv_index;
    /**
     * Set through setQuestion; setupAnswers and postAnswer dereference it without a null check.
     */
    private AnswerEntity.DataBean.QuestionListBean question;
    private String courseId;
    /**
     * rightCount and totalCount are shown as "right/total" in tv_index; a rightCount of 1 also
     * makes the countdown wait for the time event.
     */
    private int rightCount;
    private int totalCount = 0;
    /**
     * timeUp is set by the "answer_fragment_time" event. started becomes true only in
     * setupAnswers, so the countdown never starts before the views exist.
     */
    private boolean timeUp;
    private boolean started;
    private Handler handler = null;
    private boolean isVisibleToUser;
    /**
     * countdownStarted lets the countdown and the "go_answer" observer start at most once;
     * timeEventObserved does the same for the onStart registration.
     */
    private boolean countdownStarted;
    private boolean timeEventObserved;

    @Override
    protected int getLayoutId() {
        View top = getActivity().findViewById(R.id.toolbar);
        StatusBarHelper.GuideBuilder builder = new StatusBarHelper.GuideBuilder(getActivity());
        builder.setStyle(3)
                .setTitleBar(top)
                .build().apply();
        return R.layout.fragment_answer;
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(ll_show);
    }

    @Override
    protected void initData() {
        setupAnswers();
    }

    private void setupAnswers() {
        // started is set before the check so that, if the page is already visible, the countdown
        // starts now; otherwise setUserVisibleHint starts it later.
        handler = new Handler();
        started = true;
        startCountdownIfReady();
        adapter = new AnswerAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setAnswer(question.getAnswer(), question.getId());
        adapter.setCourseId(courseId);
        // Example: rightCount 2 and totalCount 5 give "2/5", with the 2 in color x1.
        tv_index.setText(Html.fromHtml("<font color=" + getResources().getColor(R.color.x1) + ">" + rightCount + "</font>/" + totalCount));
        adapter.setData(question.getAnswerlist());
        tv_question.setText(question.getQuestion());
        // Picking an option only shows the result; the answer is submitted later, when "go_answer"
        // arrives.
        adapter.setOnAnswerSelectedListener(this::showAnswerResult);

    }

    private void showAnswerResult(int index) {
        ll_answer_time.setVisibility(View.GONE);
        ll_answer_ok.setVisibility(View.VISIBLE);
        if (index == question.getAnswer()) {
            iv_answer_ok.setImageResource(R.drawable.ic_answer_ok);
        } else {
            iv_answer_ok.setImageResource(R.drawable.ic_answer_errpr);

        }
        // The event is posted one second after the icon changes, on the schedulers set by
        // schedulersTransformer; onCountdownTick ignores the emitted value.
        Observable.timer(1, TimeUnit.SECONDS)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe((Consumer<Long>) aLong -> onCountdownTick(aLong));

    }

    private void onCountdownTick(Long aLong) throws Exception {
        rxManager.post("answer_question", "answer_question");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when false, so onGoAnswer and startCountdownIfReady ignore a page that is
        // not shown. This can run before initData; the started check then defers the start.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {


            startCountdownIfReady();
        }

    }

    /**
     * Called from setupAnswers, setUserVisibleHint and the time event, so whichever of them
     * satisfies the last gate starts the countdown.
     */
    private void startCountdownIfReady() {
        if (!isVisibleToUser) {
            return;
        }
        if (!started) {
            return;
        }
        // the first question waits for the "answer_fragment_time" event
        if (rightCount == 1 && !timeUp) {
            return;
        }
        if (countdownStarted) {
            return;
        }
        countdownStarted = true;
        // Runs setupProgressBar on the scheduler from AndroidSchedulers.mainThread(), so the view work leaves the
        // caller's thread.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    setupProgressBar();
                })
                .subscribe();
        // Registered on the first successful start only; onGoAnswer answers only while this page is shown.
        rxManager.observeEvent("go_answer", o -> onGoAnswer(o));
    }

    private void setupProgressBar() throws Exception {
        // getContext() must be non-null here, so the fragment must still be attached when the
        // main-thread task runs.
        progress_bar.setDefaultWheelColor(ContextCompat.getColor(getContext(), R.color.x23));
        progress_bar.setTextColor(ContextCompat.getColor(getContext(), R.color.x23));
        // When the wheel finishes, the timer row is replaced by the text row.
        progress_bar.setProgressBarListener(() -> onCountdownFinished());
        progress_bar.start();

    }

    private void onCountdownFinished() {
        ll_answer_time.setVisibility(View.GONE);
        ll_answer_text.setVisibility(View.VISIBLE);
    }

    private void onGoAnswer(Object o) throws Exception {
        // A fragment whose page is not shown does not submit its answer.
        if (!isVisibleToUser) {
            return;
        }
        postAnswer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in the first onStart only, so the listener is added once.
        if (!timeEventObserved) {
            timeEventObserved = true;
            rxManager.observeEvent("answer_fragment_time", o -> onAnswerTimeEvent(o));
        }
    }

    private void onAnswerTimeEvent(Object o) throws Exception {
        // Unblocks the rightCount 1 gate and retries the start; countdownStarted keeps a repeated
        // event from starting it twice.
        timeUp = true;
        startCountdownIfReady();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * setQuestion, setCounts and setCourseId must all be called before initData, which reads all
     * three.
     */
    public void setQuestion(AnswerEntity.DataBean.QuestionListBean question) {
        this.question = question;
    }

    public void setCounts(int right, int total) {
        this.rightCount = right;
        this.totalCount = total;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;

    }

    public void postAnswer() {

        // -1 means no option is selected.
        int selected = adapter.getSelected();
        String isRight = "";
        // isRight codes: "0" unanswered, "1" correct, "2" wrong.
        if (selected == -1) {
            //未回答
            isRight = "0";
        } else {
            if (selected == question.getAnswer()) {
                //答对
                isRight = "1";
            } else {
                //答错
                isRight = "2";
            }
        }
        // Example: selected 2 gives "C", and if the correct answer is also 2, isRight is "1". A
        // selection of -1 or above 3 leaves answer empty.
        String answer = "";
        if (selected == 0) {
            answer = "A";
        } else if (selected == 1) {
            answer = "B";
        } else if (selected == 2) {
            answer = "C";
        } else if (selected == 3) {
            answer = "D";
        }
        Logger.d("postAnswer====fr===getId=" + question.getId() + "==postAnswer=" + answer);
        Disposable disposable = ApiClient.getApi().submitAnswer(courseId, question.getId(), answer, isRight)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(getActivity(), false) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveShare((AnswerShareEntity) o);
                    }

                    protected void saveShare(AnswerShareEntity answerShareEntity) {
                        // A null result or a code other than 100 stores nothing; code 100 saves
                        // the four share fields under the share_answer_ keys.
                        if (answerShareEntity == null) return;
                        if (answerShareEntity.code == 100) {
                            SpUtils.putString("share_answer_title", answerShareEntity.getData().getShare_title());
                            SpUtils.putString("share_answer_pic", answerShareEntity.getData().getShare_pic());
                            SpUtils.putString("share_answer_desc", answerShareEntity.getData().getShare_summary());
                            SpUtils.putString("share_answer_url", answerShareEntity.getData().getShare_url());

                        }

                    }

                    // Failures show nothing to the user.
                    @Override
                    protected void showError(String message) {
                    }
                });
        rxManager.addDisposable(disposable);

    }
}
