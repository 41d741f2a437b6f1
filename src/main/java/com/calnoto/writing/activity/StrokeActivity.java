/*
 * Runs a screen where the user traces Chinese characters from a list, one at a time, while showing
 * stroke order, pinyin, phrases, radical and a favourite toggle for the current character. Setup
 * reads the launching intent and builds the word items. It then wires the data services, ads,
 * views and saved settings in a fixed order, because later steps use the views and DAOs made by
 * earlier ones. Each finished character reaches onStrokeWritten, which updates counters, marks the
 * item and either prompts or moves to the next character. The dialog callbacks decide between
 * staying, advancing and finishing. Counters collected during the session become a daily history
 * row and a score upload in onDestroy.
 */
package com.calnoto.writing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import app.writing.ui.StrokePlayClickListener;
import app.writing.ui.StrokeClearClickListener;
import app.writing.ui.StrokeHintCallback;
import app.writing.ui.StrokeCountCallback;
import app.writing.ui.StrokeLoadCallback;
import app.writing.ui.StrokeCountDownTimer;
import app.writing.ui.StrokeTimerCallback;
import app.writing.ui.StrokeLayoutListener;
import app.writing.ui.StrokeSelectListener;
import app.writing.ui.StrokeCopyListener;
import app.writing.ui.StrokeSettingsListener;
import app.writing.ui.StrokeNoopCallback;
import app.writing.ui.StrokeIgnoreCallback;
import app.writing.ui.CharFetchCallback;
import app.writing.ui.WelveVanCallback;
import app.writing.ui.StrokeResultListener;
import app.writing.ui.BaseActivity;
import app.adapter.StrokeAdapter;
import app.adapter.WordAdapter;
import app.adapter.PhraseAdapter;
import app.adapter.PinyinAdapter;
import app.adapter.BaseListAdapter;
import app.dao.UserFavorDao;
import app.dao.LocalCharExtraDao;
import app.dao.UserHistoryDao;
import app.net.NetService;
import app.net.PinyinUtil;
import app.net.CryptoUtil;
import app.net.AppUtils;
import app.net.TimeUtil;
import app.ad.AdManager;
import app.ad.AdProvider;
import app.constants.AppConstants;
import app.learning.ContentDialog;
import app.welvevan.WelveVan;

import com.ab.util.AbDateUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.JsonUtil;
import com.blankj.utilcode.util.ImageUtils;
import com.umeng.socialize.media.UMImage;
import com.calnoto.writing.R;
import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.CharExtra;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiRecReq;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.LocalCharExtra;
import com.calnoto.writing.model.ScoreBoardReq;
import com.calnoto.writing.model.UserFavor;
import com.calnoto.writing.model.UserHistory;
import com.calnoto.writing.model.WordItem;
import com.calnoto.writing.view.StrokeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 描红 - 专门练习汉字描红的地方
 **/
public class StrokeActivity extends BaseActivity implements View.OnClickListener, StrokeView.StrokeListener, AppConstants, IPositiveButtonDialogListener, INegativeButtonDialogListener {
	/**
	 * maybeShowAd shows an interstitial only when charCount + 1 is a multiple of this value.
	 */
	public final static int CHECKPOINT_INTERVAL = 6;
	/**
	 * The dialog ids are passed to setPositiveId and are the values the button callbacks switch
	 * on.
	 */
	public final static int DIALOG_CHAR_DONE = 11; //描完一单元字
	public final static int DIALOG_NOT_FINISHED = 12; //描完字之前退出
	public final static int DIALOG_SAVE_PROGRESS = 13; //保存描字历史
	public final static int DIALOG_SETTINGS = 14; //设置

	/**
	 * True only when the learn trace carries a unit, so the code that runs when it is true can
	 * read getUnit() without a null check.
	 */
	private boolean isUnitLearn = false;
	public Button playAllButton;

	/**
	 * Auto-play advances only while this is true; a button click, a touch on the writing view or
	 * onPause clears it, which stops the loop at its next step.
	 */
	public boolean playing;
	/**
	 * Seconds between auto-play steps minus one: PlayHandler waits (playPinYinDelay + 1) * 1000
	 * ms, so the default 3 gives 4000 ms.
	 */
	public int playPinYinDelay = 3; // 默认的间隔时间

	public int defaultDelayMs = 300;

	private ScoreBoardReq scoreBoard = new ScoreBoardReq();
	/**
	 * Every completed character is appended, repeats included, and the result becomes the uploaded
	 * score content.
	 */
	private StringBuilder writtenText = new StringBuilder();
	private LearnTrace learnTrace;
	public boolean finishSoundOn = true;

	/**
	 * These keys live in this activity's private preferences; restorePreferences and openSettings
	 * read them with the same defaults.
	 */
	private final String speedPrefKey = "preference demo speed";
	private final String sensitivityPrefKey = "preference writing sensivity";
	private final String finishSoundPrefKey = "WritingFinishSoundIsOn";

	private final String nextHintPrefKey = "NextStrokeHint";
	private final String pinyinPrefKey = "playPinYin";
	/**
	 * Message codes handled by PlayHandler: MSG_START rewinds to the first character, MSG_STEP
	 * advances one.
	 */
	private final int MSG_START = 1;
	private final int MSG_STEP = 2;
	public int charCount = 0; //当次描写入了多少个汉字
	/**
	 * Kept inside charList's range; onCreate resets an out-of-range intent value to 0 and nextChar
	 * wraps with a modulo.
	 */
	public int charIndex; //字列表中当前描的字定位
	private int score = 0;
	/**
	 * Strokes written since the last save-progress prompt; reset to 0 once it passes
	 * strokeHintLimit.
	 */
	private int strokeCount = 0; //笔画补充计数
	private int strokeHintLimit = 100;
	private final String pinyinDelayPrefKey = "playPinYinDelay";
	/**
	 * Never null after onCreate: without an intent list it holds the single starting character.
	 */
	public String charList; //待描字列表，此次描完的目标
	/**
	 * Recomputed after each finished character; true once every word item is marked written.
	 */
	private boolean allWritten; //是否显示字单元完结，即所有字都描过一遍
	public boolean pinyinPlayEnabled;
	public PlayHandler playHandler;
	private Random random;

	public StrokeView strokeView; //描红视图
	public View demoButton; //演示
	private View shareButton; //分享
	private View detailButton; //查汉典资源
	private View favorButton; //收藏

	public TextView strokeNumText; //笔顺说明
	private TextView radicalText; //部首
	private GridView strokeGrid; //笔顺显示

	private RecyclerView pinyinPanel;
	private RecyclerView phrasePanel;
	private PinyinAdapter pinyinAdapter;

	private PhraseAdapter phraseAdapter;
	public StrokeAdapter strokeGridAdapter = null;
	private WordAdapter charListAdapter;
	private List<WordItem> wordItems = new ArrayList<>();

	//当一单元最后一个字描完成后定为真，即可以跳转，否则反复提示继续。
	private Boolean unitFinished = false;

	/**
	 * Used by saveScore and the character data lookups.
	 */
	private NetService dataRepo;

	private UserHistoryDao historyDao;
	private UserFavorDao favorDao;
	public LocalCharExtraDao extraDao;
	/**
	 * Session start, sent with the score so reportScore can derive minutes spent.
	 */
	private long startTime;
	/**
	 * Chooses between the interstitial/reward-video ads and the native-ad path in initAds and the
	 * dialog callbacks.
	 */
	private boolean adMobMode = false;

	/**
	 * Opaque handles returned by the ad provider; promptAd and exitAd are created lazily in
	 * initAds.
	 */
	private Object promptAd;
	private Object exitAd;
	private Object interstitialAd;
	public Object bannerAd = null;

	/**
	 * When non-empty, its first view is embedded in every prompt dialog; the whole list is handed
	 * to clearNativeAds on release.
	 */
	public List<View> anchorViews;

	/**
	 * Built by openSettings from the dialog's widgets and run with a null view when the settings
	 * OK button is pressed.
	 */
	private View.OnClickListener settingCallback;

	/**
	 * Up to four descriptors opened in initData; one is picked at random per finished character
	 * and all are closed in releaseResources.
	 */
	private ArrayList<AssetFileDescriptor> cheerSounds = new ArrayList<>();

	/**
	 * Loads strokes for the given character without moving charIndex; the favourite icon is
	 * refreshed from the character at charIndex.
	 */
	public void showChar(char c) {
		showCharStrokes(c);
		refreshFavorState();
	}

	/**
	 * Only parts of the trace that are non-null are logged; a trace built by onCreate yields
	 * publish and book "OTHER"/"UNKNOWN" and no unit.
	 */
	private void reportLearnPath() {
		HashMap<String, String> params = new HashMap<>();
		JiaoCaiCode publish = learnTrace.getPublish();
		JiaoCaiCode book = learnTrace.getBook();
		JiaoCaiUnit unit = learnTrace.getUnit();
		if (publish != null) params.put("publish", publish.getName());
		if (book != null) params.put("book", book.getName());
		if (unit != null) params.put("unit", unit.getUnit());
		logEvent(this, "wc_path", params);
	}

	private void showCurrentChar() {
		showCharStrokes(charList.charAt(charIndex));
		refreshFavorState();
	}

	/**
	 * The current character is appended to a dictionary query address and opened in
	 * DetailActivity; any failure to start the activity is swallowed, so the tap does nothing.
	 */
	private void openDictionary() {
		char c = charList.charAt(charIndex);
		Intent intent = new Intent();
		intent.setData(Uri.parse("http://dict.baidu.com/s?wd=" + c));
		intent.putExtra("title", getString(R.string.chinese_detail));
		intent.setClass(this, DetailActivity.class);
		try {
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Each case builds a ContentDialog with a different icon, title and button texts; an unknown
	 * id shows nothing. For DIALOG_SAVE_PROGRESS the title formats charCount and score, e.g. 5
	 * characters and 37 points.
	 */
	@SuppressLint("DefaultLocale")
	public void showPromptDialog(int id) {
		View dialogView = null;
		if (null != anchorViews && anchorViews.size() > 0) {
			dialogView = anchorViews.get(0);
		}
		switch (id) {
			case DIALOG_CHAR_DONE:
				ContentDialog.create(this, getSupportFragmentManager())
						.setIcon(R.drawable.zan).setCustomView(dialogView)
						.setTitle(getString(R.string.stroke_bbd))
						.setPositiveText(getString(R.string.tryAgain))
						.setNegativeText((getString(R.string.exit)))
						.setPositiveId(DIALOG_CHAR_DONE)
						.showDialog();
				break;
			case DIALOG_NOT_FINISHED:
				ContentDialog.create(this, getSupportFragmentManager())
						.setIcon(R.drawable.ask).setCustomView(dialogView)
						.setTitle(getString(R.string.stroke_not_finish))
						.setPositiveText((getString(R.string.goon_write)))
						.setNegativeText((getString(R.string.exit)))
						.setPositiveId(DIALOG_NOT_FINISHED)
						.showDialog();
				break;
			case DIALOG_SAVE_PROGRESS:
				ContentDialog.create(this, getSupportFragmentManager())
						.setIcon(R.drawable.bbd).setCustomView(dialogView)
						.setTitle(String.format(getString(R.string.finished_fmt), charCount, score))
						.setPositiveText(getString(R.string.save))
						.setNegativeText((getString(R.string.goon)))
						.setPositiveId(DIALOG_SAVE_PROGRESS)
						.showDialog();
				break;
			default:
				break;
		}
	}

	//对话框的否定按钮
	@Override
	public void onNegativeButtonClicked(int id) {
		// In adMob mode an ad is shown before the action: the reward video for id 13, which is
		// DIALOG_SAVE_PROGRESS, and the prompt interstitial for the rest.
		if (adMobMode) {
			if (13 == id) {
				AdManager.getProvider().showRewardVideo(exitAd);
			} else {
				AdManager.getProvider().showInterstitial(promptAd);
			}
		}
		switch (id) {
			case DIALOG_CHAR_DONE:
				// Both exit choices return the learn trace with result -1, Activity.RESULT_OK, so
				// the caller can read isAllFinish.
				Intent re = new Intent().putExtra("learn_trace", learnTrace);
				setResult(-1, re);
				finish();
				break;
			case DIALOG_NOT_FINISHED:
				Intent re2 = new Intent().putExtra("learn_trace", learnTrace);
				setResult(-1, re2);
				finish();
				break;
			case DIALOG_SAVE_PROGRESS:
				// Choosing to continue leaves the activity open and only reloads ads.
				initAds();
				break;
		}
	}

	//对话框的确定按钮
	@Override
	public void onPositiveButtonClicked(int id) {
		// Accepting DIALOG_CHAR_DONE moves on to the next character, wrapping to the start of the
		// list.
		switch (id) {
			case DIALOG_CHAR_DONE:
				nextChar();
				break;
			case DIALOG_SETTINGS:
				View.OnClickListener callback = settingCallback;
				if (callback != null) {
					callback.onClick(null);
				}
				// Settings returns here, so accepting settings never shows an ad or reloads ads.
				return;
			default:
				break;
		}
		// DIALOG_NOT_FINISHED and DIALOG_SAVE_PROGRESS fall through to here and only trigger the
		// ad step; history and score are written in onDestroy.
		if (adMobMode) {
			if (13 == id) {
				AdManager.getProvider().showRewardVideo(exitAd);
			} else {
				AdManager.getProvider().showInterstitial(promptAd);
			}
		}
		initAds();
	}

	private void setupTitleBar() {
		// Clearing first keeps a repeated call from stacking duplicate buttons.
		mAbTitleBar.clearRightView();
		// The play button is kept in a field so PlayHandler can restore its label when auto-play
		// ends.
		playAllButton = addRightButton(R.string.play_all, new StrokePlayClickListener(this));
		addRightButton(R.string.setting, new StrokeClearClickListener(this));
	}

	/**
	 * 恢复设置。
	 */
	private void restorePreferences() {
		// Needs strokeView, so it must run after initViews. Defaults are speed 3, sensitivity 3,
		// delay 3, finish sound off, next-stroke hint on and pinyin audio on.
		SharedPreferences perf = getPreferences(MODE_PRIVATE);
		int demoSpeed = perf.getInt(speedPrefKey, 3); //演示速度
		strokeView.setDemoSpeed(demoSpeed);
		int sensible = perf.getInt(sensitivityPrefKey, 3);//敏感度
		strokeView.setWrtingSensivity(sensible);
		playPinYinDelay = perf.getInt(pinyinDelayPrefKey, 3);
		finishSoundOn = perf.getBoolean(finishSoundPrefKey, false); //写完是否有提示提示音
		boolean hintOn = perf.getBoolean(nextHintPrefKey, true); //提示下一笔
		strokeView.setNextStrokeHint(hintOn);
		pinyinPlayEnabled = perf.getBoolean(pinyinPrefKey, true);
	}

	private void nextChar() {
		if (charList != null) {
			// Wraps around: with three characters, index 2 goes to 0; a single character stays at
			// 0.
			charIndex = (charIndex + 1) % charList.length();
			showCharStrokes(charList.charAt(charIndex));
			refreshFavorState();
		}
	}

	private void previousChar() {
		// Does not wrap, so a press at the first character is ignored.
		if (charList != null && charIndex != 0) {
			this.charIndex -= 1;
			showCharStrokes(charList.charAt(charIndex));
			refreshFavorState();
		}
	}

	private void clearHints() {
		strokeNumText.setText("");
		radicalText.setText("");
		// The null cast gives the argument the array type; each setter then installs an empty
		// adapter and plays no audio.
		setPinyinList((String[]) null);
		setPhraseList((String[]) null);
	}

	private void saveScore() {
		// Nothing is uploaded when no character was finished or no user token is present.
		if (charCount != 0 && MyApplication.getToken() != null) {
			scoreBoard.setScore(score);
			scoreBoard.setCharNum(charCount);
			scoreBoard.setContent(writtenText.toString());
			scoreBoard.setStartTime(startTime);
			scoreBoard.setEndTime(TimeUtil.getUtcMillis());
			dataRepo.saveScore(scoreBoard, new StrokeNoopCallback(this));

			reportScore(scoreBoard);
			//如果是学习书本中的某一单元,则告知服务器
			if (!isUnitLearn)return;
			if(allWritten==false)return;
			JiaoCaiRecReq jiaoCaiRec = new JiaoCaiRecReq();
			jiaoCaiRec.setType(1);
			jiaoCaiRec.setIdJiaoCai(learnTrace.getUnit().getId());
			dataRepo.submitJiaocaiRec(jiaoCaiRec, new StrokeIgnoreCallback(this));
		}
	}

	public void openSettings() {
		SharedPreferences perf = getPreferences(MODE_PRIVATE);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.setting, null);

		// Each seek bar has range 0 to 5, and stored values are applied to strokeView at once,
		// before the user confirms.
		int demoSpeed = perf.getInt(speedPrefKey, 3);
		SeekBar demoSeekBar = (SeekBar) dialogView.findViewById(R.id.seekbar_Demo);
		demoSeekBar.setMax(5);
		demoSeekBar.setProgress(demoSpeed);
		strokeView.setDemoSpeed(demoSpeed);

		int sensible = perf.getInt(sensitivityPrefKey, 3);
		SeekBar sensibleSeekBar = (SeekBar) dialogView.findViewById(R.id.seekbar_writing);
		sensibleSeekBar.setMax(5);
		sensibleSeekBar.setProgress(sensible);
		strokeView.setWrtingSensivity(sensible);

		playPinYinDelay = perf.getInt(pinyinDelayPrefKey, 3);
		SeekBar pinyinDelaySeekBar = (SeekBar) dialogView.findViewById(R.id.seekbar_play_delay);
		pinyinDelaySeekBar.setMax(5);
		pinyinDelaySeekBar.setProgress(playPinYinDelay);

		finishSoundOn = perf.getBoolean(finishSoundPrefKey, false);
		Switch finishSoundSwitch = (Switch) dialogView.findViewById(R.id.tbFinishedCharHint);
		finishSoundSwitch.setChecked(finishSoundOn);

		boolean nextHintOn = perf.getBoolean(nextHintPrefKey, true);
		Switch nextHintSwitch = (Switch) dialogView.findViewById(R.id.tbNextStrokeHint);
		nextHintSwitch.setChecked(nextHintOn);
		strokeView.setNextStrokeHint(nextHintOn);

		pinyinPlayEnabled = perf.getBoolean(pinyinPrefKey, true);
		Switch pinyinSound = (Switch) dialogView.findViewById(R.id.tbPlayPinyin);
		pinyinSound.setChecked(pinyinPlayEnabled);

		// The listener keeps the widgets so it can read their final values when OK is pressed.
		settingCallback = new StrokeSettingsListener(this, perf, pinyinDelaySeekBar, demoSeekBar, sensibleSeekBar,
				finishSoundSwitch, nextHintSwitch, pinyinSound);

		ContentDialog.create(this, getSupportFragmentManager())
				.setIcon(R.drawable.bbd)
				.setCustomView(dialogView)
				.setTitle(getString(R.string.setting))
				.setPositiveText(getString(android.R.string.ok))
				.setNegativeText(getString(android.R.string.cancel))
				.setPositiveId(DIALOG_SETTINGS)
				.showDialog();
	}

	/**
	 * Any button press first stops auto-play, so the loop cannot move away from a character the
	 * user is working on.
	 */
	@Override
	public void onClick(View paramView) {
		playing = false;
		switch (paramView.getId()) {
			case R.id.btDemo:
				strokeView.startDemo(); //演示文字书写
				break;
			case R.id.btShare:
				shareStroke();
				break;
			case R.id.btDetailInfo:
				openDictionary();
				break;
			case R.id.btNext:
				nextChar();
				break;
			case R.id.btPrev:
				previousChar();
				break;
			case R.id.btFavor:
				toggleFavor();
				break;
		}
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setAbContentView(R.layout.activity_stroke);
		// Without a trace in the intent, a placeholder with publish "OTHER" and book "UNKNOWN" and
		// no unit is built, so unit mode stays off.
		learnTrace = (LearnTrace) getIntent().getSerializableExtra("learn_trace");
		if (learnTrace == null) {
			learnTrace = new LearnTrace();
			JiaoCaiCode publish = new JiaoCaiCode();
			publish.setCode("OTHER");
			publish.setName("OTHER");
			learnTrace.setPublish(publish);
			JiaoCaiCode jiaoCaiCode = new JiaoCaiCode();
			jiaoCaiCode.setCode("UNKNOWN");
			jiaoCaiCode.setName("UNKNOWN");
			learnTrace.setBook(jiaoCaiCode);
		}
		String title;
		// The title prefers the unit name, then the book name, then a generic exercise string.
		if (learnTrace.getUnit() != null) {
			isUnitLearn = true;
			title = learnTrace.getUnit().getUnit();
		} else {
			if (learnTrace.getBook() != null) {
				title = learnTrace.getBook().getName();
			} else {
				title = getString(R.string.chinese_excise);
			}
		}
		initTitleBar(title);
		setupTitleBar();

		//处理外部传来的参数
		Intent intent = getIntent();
		char initChar = getString(R.string.yong).charAt(0);
		if (null != intent) {
			initChar = intent.getCharExtra("char code", initChar);
			charList = intent.getStringExtra("char list");
			charIndex = intent.getIntExtra("char index", 0);
		}
		// An absent list falls back to the start character, taken from the intent or from the
		// app's default string.
		if (null == charList) charList = Character.toString(initChar);
		if (charIndex >= charList.length()) charIndex = 0;
		// Word items must exist before initData, because initViews binds the character list
		// adapter to wordItems.
		fillWordItems(charList, wordItems);
		initData();
		if (AdManager.getInstance().isDevMode()) initBannerAd();
	}

	/**
	 * Returns a one-element array or null; null makes setPinyinList show an empty panel.
	 */
	public String[] getPinyinArray(char c) {
		String pinyin = PinyinUtil.charToPinyin(c);
		if (pinyin != null) {
			return new String[]{pinyin};
		}
		return null;
	}

	public void applyCharExtra(String data) {
		// The payload is decoded with CryptoUtil, parsed as JSON into CharExtra, and the phrase
		// and pinyin fields are split on single spaces, so "a b" gives two entries.
		CharExtra extra = JsonUtil.toObject(new String(CryptoUtil.decodeXorBase64(data)), CharExtra.class);
		setPhraseList(extra.getPhrase().trim().split(" "));
		// Setting the pinyin list also plays the first reading when pinyin audio is enabled.
		setPinyinList(extra.getPinyin().trim().split(" "));
		radicalText.setText(extra.getRadical());
	}

	public void startCountDown() {
		// A one-element array acts as a mutable flag shared with the timer; the timer runs 60
		// seconds with 1-second ticks.
		boolean[] flags = {false};
		new StrokeCountDownTimer(this, 60000L, 1000L, flags).start();
	}

	/**
	 * Returns true at the first pass over a list where every item is marked written; an empty list
	 * also yields true.
	 */
	public boolean isAllWritten() {
		for (WordItem item : wordItems) {
			if (!item.isWrite()) return false;
		}
		return true;
	}

	public void refreshFavorState() {
		//更新收藏图标
		favorDao.startReadableDatabase();
		UserFavor favor = favorDao.queryOne(charList.charAt(charIndex));
		favorDao.closeDatabase();
		// Favoured only when a row exists and its flag is set; a missing row counts as not
		// favoured.
		boolean isFavored = favor != null && favor.getFavorable();
		favorButton.setBackgroundResource(isFavored ? R.drawable.favorites1 : R.drawable.favorites0);
	}

	public void toggleFavor() {
		favorDao.startWritableDatabase(true);
		UserFavor favor = favorDao.queryOne(charList.charAt(charIndex));
		// The first toggle inserts a favoured row; later toggles flip the flag, so rows are never
		// deleted here.
		if (favor == null) {
			favor = new UserFavor();
			favor.setCode(charList.charAt(charIndex));
			favor.setFavorable(true);
			favorDao.insert(favor, false);
		} else {
			favor.setFavorable(!favor.getFavorable());
			favorDao.update(favor);
		}
		favorDao.closeDatabase();
		favorButton.setBackgroundResource(favor.getFavorable() ? R.drawable.favorites1 : R.drawable.favorites0);
	}

	public void shareStroke() {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "stroke");
		logEvent("wc_share", params);
		// The shared image is a bitmap of the whole root view, with the app logo as its thumbnail.
		Bitmap bitmap = ImageUtils.view2Bitmap(findViewById(R.id.root));
		UMImage image = new UMImage(this, bitmap);
		image.setThumb(new UMImage(this, R.drawable.login_logo));
		AdManager.getInstance().share(this, image);
	}

	/**
	 * 实时写字界面初始化
	 * 每次进入时调用。
	 */
	public void initData() {
		// Must come before initAds, which branches on it.
		adMobMode = AdManager.getProvider().getPlatform() == AdProvider.AdPlatform.adMob;
		allWritten = false;
		learnTrace.isAllFinish = false;

		dataRepo = NetService.getInstance();
		//初始化handler
		playHandler = new PlayHandler();

		try {
			// Loads cheer0 to cheer3; an IOException ends the loop and keeps only the sounds
			// opened before it.
			for (int i = 0; i < 4; i++) {
				AssetFileDescriptor fd = getAssets().openFd("cheer" + i + ".mp3");
				if (null != fd) cheerSounds.add(fd);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		random = new Random();
		// The DAOs must exist before initViews, whose final refreshFavorState queries favorDao.
		extraDao = new LocalCharExtraDao(this);
		historyDao = new UserHistoryDao(this);
		favorDao = new UserFavorDao(this);
		startTime = TimeUtil.getUtcMillis();
		interstitialAd = AdManager.getProvider().createInterstitial(this, 0, null);
		initAds();
		initViews();
		// Runs after initViews because it configures strokeView.
		restorePreferences();
		reportLearnPath();
	}

	public void initAds() {
		// In adMob mode each ad is created once and reused; otherwise native ads are requested
		// again on every call.
		if (adMobMode) {
			if (promptAd == null) {
				promptAd = AdManager.getProvider().createInterstitial(this, 2, new StrokeHintCallback(this));
			}
			if (exitAd == null) {
				exitAd = AdManager.getProvider().createRewardVideo(this, 2, new StrokeCountCallback(this));
			}
		} else {
			AdManager.getProvider().loadNativeAds(this, 2, 1, new StrokeLoadCallback(this));
		}
	}

	public void initBannerAd() {
		bannerAd = AdManager.getProvider().createInterstitial(this,
				0, new StrokeTimerCallback(this));
		AdManager.getProvider().loadInterstitial(bannerAd);
	}

	/**
	 * Until the unit is finished, Back opens the not-finished prompt instead of leaving, and the
	 * prompt's exit button finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		//提示继续书写
		if (!unitFinished) {
			showPromptDialog(DIALOG_NOT_FINISHED);
		} else {
			super.onBackPressed();
		}
	}

	public void saveHistory() {
		String dateString = AbDateUtil.getCurrentDate("yyyy-MM-dd");
		//一次进入描写记录
		StringBuilder builder = new StringBuilder();
		// Each written item contributes its character once, in list order, however many times it
		// was traced.
		for (WordItem item : wordItems) {
			if (item.isWrite()) {
				builder.append(item.getC());
			}
		}
		if (builder.length() < 1) return;

		historyDao.startWritableDatabase(false);
		// One row per calendar date: an existing row has this session's characters appended, e.g.
		// "ab" plus "c" gives "abc"; otherwise a new row is inserted.
		List<UserHistory> records = historyDao.queryList("date = ?", new String[]{dateString});
		if (records != null && records.size() > 0) {
			//每天只保存一条日志
			UserHistory history = records.get(0);
			String content = history.getContent();
			if (null != content) builder.insert(0, content);
			history.setDate(dateString);
			history.setContent(builder.toString());
			historyDao.update(history);
		} else {
			UserHistory history = new UserHistory();
			history.setDate(dateString);
			history.setContent(builder.toString());
			historyDao.insert(history);
		}
		historyDao.closeDatabase();
	}

	/**
	 * Created in initData on the main thread, so messages run there and may touch views.
	 */
	public class PlayHandler extends Handler {
		@Override
		public void handleMessage(Message paramMessage) {
			// Step delay in milliseconds from the pinyin delay setting: 0 gives 1000, 5 gives
			// 6000.
			int n = (playPinYinDelay + 1) * 1000;
			switch (paramMessage.what) {
				case MSG_START:
					charIndex = 0;
					showCurrentChar();
					sendEmptyMessageDelayed(MSG_STEP, n);
					break;
				case MSG_STEP:
					// Advances and reschedules only while playing and before the last character;
					// at the last character, or once playing is cleared, no further step is
					// queued.
					if (charIndex < charList.length() - 1) {
						if (playing) {
							nextChar();
							sendEmptyMessageDelayed(MSG_STEP, n);
						}
					} else {
						playing = false; //一轮指定字播放结束
					}
					if (!playing) {
						playAllButton.setText(R.string.play_all);
					}
					break;
				default:
					break;
			}
			super.handleMessage(paramMessage);
		}
	}

	private void showCharStrokes(char pinyin) {
		//初始化所有笔顺
		clearHints();
		// Strokes, grid and demo button are reset before loading, so no part of the previous
		// character remains on screen.
		strokeView.reset();
		strokeGridAdapter.clearStrokes();
		demoButton.setEnabled(false);
		strokeView.invalidate();
		//优先加载本地缓存中的字
		loadLocalChar(pinyin);
		WelveVan.getInstance().loadChar(pinyin, new StrokeResultListener(this));
	}

	private void loadLocalChar(char c) {
		extraDao.startReadableDatabase();
		LocalCharExtra extra = extraDao.queryOne(c);
		extraDao.closeDatabase();
		if (extra != null) {
			// A cached row with data asks the server for the character's update time and passes
			// the cached row to the callback; a cached row without data triggers no request here.
			if (!AbStrUtil.isEmpty(extra.getData())) {
				dataRepo.getCharUpdateTime(c, new WelveVanCallback(this, extra, c));
			}
		} else {
			requestCharExtra(c);
		}
	}

	public void requestCharExtra(char c) {
		dataRepo.getCharDataExtra(c, new CharFetchCallback(this, c));
	}

	private void fillWordItems(String chars, List<WordItem> items) {
		int length = chars.length();
		// Duplicate characters give separate items, so each occurrence must be traced for the unit
		// to count as complete.
		for (int i = 0; i < length; i++) {
			char c = chars.charAt(i);
			WordItem item = new WordItem();
			item.setC(c);
			items.add(item);
		}
	}

	private void reportScore(ScoreBoardReq req) {
		HashMap<String, String> params = new HashMap<>();
		params.put("isUnit", String.valueOf(isUnitLearn));
		if (isUnitLearn) {
			params.put("publish", learnTrace.getPublish().getName());
			params.put("book", learnTrace.getBook().getName());
			int id = learnTrace.getUnit().getId();
			// The unit key carries the id's thousands, e.g. id 12345 is logged as "unit12" =
			// "12345".
			params.put("unit" + id / 1000, String.valueOf(id));
		}
		params.put("finish", String.valueOf(allWritten));
		// Whole minutes by integer division, so a 90-second session logs 1.
		params.put("min", String.valueOf((req.getEndTime() - req.getStartTime()) / 60000L));
		long reqScore = req.getScore();
		// Large values switch to a high-score key divided by 100, e.g. 2350 logs high-score 23;
		// the character count below follows the same rule.
		if (reqScore > 1000L) {
			params.put("high-score", String.valueOf(reqScore / 100L));
		} else {
			params.put("score", String.valueOf(reqScore));
		}
		int count = charCount;
		if (count > 1000) {
			params.put("high-chars", String.valueOf(count / 100));
		} else {
			params.put("chars", String.valueOf(count));
		}
		logEvent("wc_score", params);
	}

	/**
	 * 当汉字写完时调用
	 */
	@Override
	public void onStrokeWritten() {
		// Reads charList at charIndex, so it must run before nextChar below changes the index.
		writtenText.append(charList.charAt(charIndex));
		charCount++; //此次描写计数
		int strokeNum = strokeView.getStrokeNum();
		strokeCount += strokeNum; //写笔计数
		// The score grows by the finished character's stroke count, e.g. 10 for a ten-stroke
		// character.
		score += strokeNum; //分数
		if (finishSoundOn && cheerSounds.size() > 0) {
			//随机播放鼓励声
			AssetFileDescriptor fd = cheerSounds.get(random.nextInt(cheerSounds.size()));
			AppUtils.playAssetDescriptor(fd);
		}
		wordItems.get(charIndex).setWrite(true);
		//更新字列表
		charListAdapter.notifyDataSetChanged();

		// The first time every item is written, the completion dialog is shown and the method
		// returns without advancing; the dialog's positive button does the advance.
		allWritten = isAllWritten(); //此字单元是否描过一轮
		if (allWritten) {
			//字单元首次完成时提示
			if (!unitFinished) {
				showPromptDialog(DIALOG_CHAR_DONE);
				learnTrace.isAllFinish = true;
				unitFinished = true;
				return;
			}
		} else if (strokeCount > strokeHintLimit) {
			showPromptDialog(DIALOG_SAVE_PROGRESS);
			strokeCount = 0;
		}
		//接着描下一个字
		nextChar();
	}

	/**
	 * A touch on the writing view stops auto-play so the pending step does not switch characters
	 * mid-trace.
	 */
	@Override
	public void onWritingTouch(MotionEvent paramMotionEvent) {
		playing = false;
	}

	public void maybeShowAd() {
		if (allWritten) {
			getString(R.string.finish_unit);
			//提示单元完成
			if (!unitFinished) AdManager.getProvider().showInterstitial(interstitialAd);
			unitFinished = true;
		} else {
			//是否显示广告
			if ((charCount + 1) % CHECKPOINT_INTERVAL != 0 || charList.length() - charCount < 5)
				return;
			AdManager.getProvider().showInterstitial(interstitialAd);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Clearing playing makes any queued MSG_STEP stop instead of advancing while the screen is
	 * hidden.
	 */
	@Override
	public void onPause() {
		playing = false;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// History and score are saved before the sounds, ads and stroke view are released.
		saveHistory();
		saveScore();
		releaseResources();
		strokeView.release();
		super.onDestroy();
	}

	public void initViews() {
		strokeView = (StrokeView) findViewById(R.id.viewStroke);
		// The layout listener gives the caller a hook once the stroke view has been measured.
		strokeView.getViewTreeObserver().addOnGlobalLayoutListener(new StrokeLayoutListener(this));
		strokeNumText = (TextView) findViewById(R.id.tvStrokeNum);
		radicalText = (TextView) findViewById(R.id.tvRadical);

		strokeGrid = (GridView) findViewById(R.id.gvStroke);
		pinyinPanel = (RecyclerView) findViewById(R.id.pinyinPanel);

		pinyinPanel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		pinyinPanel.addItemDecoration(new BaseListAdapter.UniformSpaceDecoration(8));
		phrasePanel = (RecyclerView) findViewById(R.id.rvPhrase);
		phrasePanel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		phrasePanel.addItemDecoration(new BaseListAdapter.UniformSpaceDecoration(8));

		strokeGridAdapter = new StrokeAdapter(this);
		strokeGrid.setAdapter(strokeGridAdapter);

		strokeView.setListener(this);
		//显示所有字的视图
		RecyclerView charPanel = (RecyclerView) findViewById(R.id.rvChars);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		charPanel.setLayoutManager(layoutManager);
		charPanel.addItemDecoration(new BaseListAdapter.UniformSpaceDecoration(4));
		charListAdapter = new WordAdapter(wordItems);
		charPanel.setAdapter(charListAdapter);

		charListAdapter.setOnItemClickListener(new StrokeSelectListener(this));

		demoButton = findViewById(R.id.btDemo);
		shareButton = findViewById(R.id.btShare);
		if (AdManager.getInstance().isDevMode()) {
			shareButton.setVisibility(View.GONE);
		}
		detailButton = findViewById(R.id.btDetailInfo);
		favorButton = findViewById(R.id.btFavor);
		favorButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		demoButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		findViewById(R.id.btPrev).setOnClickListener(this);
		findViewById(R.id.btNext).setOnClickListener(this);

		// Requires favorDao and charList, which initData and onCreate set earlier.
		refreshFavorState();
	}

	public void setPinyinList(String[] pinyins) {
		ArrayList<String> dataList = new ArrayList<>();
		// A new adapter is installed on every call, so an empty or null list clears the panel.
		if (pinyins == null || pinyins.length <= 0) {
			pinyinAdapter = new PinyinAdapter(dataList);
			pinyinPanel.setAdapter(pinyinAdapter);
		} else {
			List<String> items = Arrays.asList(pinyins);
			pinyinAdapter = new PinyinAdapter(items);
			pinyinPanel.setAdapter(pinyinAdapter);
			if (pinyinPlayEnabled) {
				// Only the first reading is spoken, converted to numeric-tone form for the cached
				// audio lookup.
				String numericPinyin = PinyinUtil.toNumericTone(pinyins[0]);
				AppUtils.playCachedAudio(getApplicationContext(), numericPinyin);
			}
			pinyinAdapter.setOnItemClickListener(new StrokeCopyListener(this, items));
		}
	}

	private void setPhraseList(String[] data) {
		List<String> dataList = new ArrayList<>();
		if (data != null && data.length > 0) {
			// Arrays.asList wraps the array as a fixed-size list, which the adapter receives
			// directly.
			dataList = Arrays.asList(data);
		}
		phraseAdapter = new PhraseAdapter(dataList);
		phrasePanel.setAdapter(phraseAdapter);
	}

	public void releaseResources() {
		try {
			// Closing stops at the first IOException, leaving later descriptors unclosed.
			for (AssetFileDescriptor fd : cheerSounds) {
				fd.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		AdManager.getProvider().clearNativeAds(anchorViews);
	}

}
