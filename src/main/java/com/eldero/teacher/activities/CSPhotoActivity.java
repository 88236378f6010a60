/*
 * Lets the user pick photos or videos, either by recording through CameraActivity or by choosing
 * from a grid of device media, and leaves the picks in the static selectList. The result carries
 * only a code: 3002 after a video pick, 3001 otherwise. onCreate reads the limit and mode from the
 * Intent extras, and initView may open the camera or the gallery at once. search fills filePaths
 * with videos first and images after, and AlbumAdapter draws them in a four-column grid. Taps in
 * the grid add to or remove from selectList, while chooseType and max keep photos and videos
 * apart. When isBig is false, the single picked image goes through the system crop screen before
 * returning.
 */
package com.eldero.teacher.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.application.CSApplication;
import com.eldero.teacher.camera.CameraActivity;
import com.eldero.teacher.camera.CameraManager;
import com.eldero.teacher.camera.MediaPlayerManager;
import com.eldero.teacher.camera.VideoActivity;
import com.eldero.teacher.utils.CsUtil;
import com.eldero.teacher.utils.FileUtils;
import com.eldero.teacher.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CSPhotoActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.titlebar_left) LinearLayout titlebar_left;
	@ViewInject(R.id.titlebar_right) LinearLayout titlebar_right;
	@ViewInject(R.id.titlebar_text) TextView titlebar_text;
	@ViewInject(R.id.titlebar_rightt) TextView titlebar_rightt;
	@ViewInject(R.id.csp_grid) GridView csp_grid;
	@ViewInject(R.id.csp_ll) LinearLayout csp_ll;
	@ViewInject(R.id.csp_ll2) LinearLayout csp_ll2;
	@ViewInject(R.id.csp_cancel) TextView csp_cancel;
	@ViewInject(R.id.csp_camera) TextView csp_camera;
	@ViewInject(R.id.csp_photo) TextView csp_photo;
	@ViewInject(R.id.csp_info) TextView csp_info;
	@ViewInject(R.id.csp_none) TextView csp_none;
	
	@ViewInject(R.id.main_statuTop) View main_statuTop;
	
	public static final int IMAGE = 1;// 图片
	public static final int VIDEO = 2;// 视频
	public static final int MUSIC = 3;// 音频
	public static final int APP = 4;// 应用
	public static final int TEXT = 5;// 文档
	public static final int ZIP = 6;// 压缩包
	
	public static final int CAMERA = 11;
	public static final int CROP = 12;
	
	public static final int NONE = -1;// 其他
	public static final int DEFAULT = 0;// 默认
	
	AlbumAdapter adapter = new AlbumAdapter();
	
	/**
	 * MAX is static and onCreate overwrites it from the "max" extra, so the value carries into
	 * later instances. max is this screen's limit: it drops to 1 once a video is picked and goes
	 * back to MAX for images.
	 */
	public static int MAX = 9;
	private int max = MAX;
	
	
	/**
	 * Side of each grid cell in pixels: (screen width - 100) / 4, so a 1080-wide screen gives 245.
	 * It is static because the static AlbumHolder reads it.
	 */
	private static int wwhh;

	/**
	 * DEFAULT until the first pick, then IMAGE or VIDEO; it decides whether the other kind may
	 * still be added and which result code ok sends.
	 */
	private int chooseType = DEFAULT; // 图片类型的指定

	/**
	 * Which media the gallery lists and the camera is told to record: IMAGE, VIDEO, or any other
	 * value for both.
	 */
	private int fileType = DEFAULT;
	/**
	 * isBig false means single-image crop mode; isZheng chooses a 1:1 crop over 5:4.
	 */
	private boolean isBig = true;
	private boolean isZheng = true;
	/**
	 * Static, so picks survive across launches of this screen; onCreate clears it only in crop
	 * mode.
	 */
	public static LinkedList<String> selectList = new LinkedList<>();

	/**
	 * Videos come first, then images; the adapter treats any position below videos.size() as a
	 * video.
	 */
	ArrayList<String> filePaths = new ArrayList<>();
	ArrayList<String> images = new ArrayList<>();
	ArrayList<String> videos = new ArrayList<>();
	ArrayList<String> musics = new ArrayList<>();
	ArrayList<String> apps = new ArrayList<>();
	ArrayList<String> files = new ArrayList<>();
	private ContentResolver cr;

	final String[] TNUMB_COLUMNS = new String[] { 
			MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_csp);
		ViewUtils.inject(this);
		setStatuTop(main_statuTop);
		setStatuDark(this, false);
		// The "max" extra replaces the static MAX, with 9 when it is absent.
		MAX = getIntent().getIntExtra("max", 9);
		fileType = getIntent().getIntExtra("type", DEFAULT);
		isBig = getIntent().getBooleanExtra("isBig", true);
		isZheng = getIntent().getBooleanExtra("isZheng", true);
		// Crop mode forces one image and drops any earlier picks.
		if (!isBig) {
			MAX = 1;
			fileType = IMAGE;
			selectList.clear();
		}
		max = MAX;
		cr = getContentResolver();
		// Set before any grid cell is built, because each AlbumHolder sizes its frame from wwhh.
		wwhh = this.getWindowManager().getDefaultDisplay().getWidth();
		wwhh = (wwhh - 100) / 4;
		initView();
		showView();
	}
	
	
	private void initView(){
		titlebar_rightt.setVisibility(View.VISIBLE);
		titlebar_left.setOnClickListener(this);
		titlebar_right.setOnClickListener(this);
		csp_ll.setOnClickListener(this);
		csp_cancel.setOnClickListener(this);
		csp_camera.setOnClickListener(this);
		csp_photo.setOnClickListener(this);
		csp_grid.setNumColumns(4);
		csp_grid.setHorizontalSpacing(10);
		csp_grid.setAdapter(adapter);
		
		String photo = getIntent().getStringExtra("photo");
		String camera = getIntent().getStringExtra("camera");
		String info = getIntent().getStringExtra("info");
		if(!TextUtils.isEmpty(info)){
			csp_info.setText(info);
		}
		// Custom button labels are used only when both the photo and camera extras are present;
		// otherwise both fall back to string resources.
		if (!TextUtils.isEmpty(photo) && !TextUtils.isEmpty(camera)) {
			csp_camera.setText(camera);
			csp_photo.setText(photo);
		}else{
			csp_camera.setText(CsUtil.getString(R.string.create_n2));
			csp_photo.setText(CsUtil.getString(R.string.create_n1));
		}
		// An action of 1 opens the camera at once and 2 opens the gallery at once; any other value
		// waits for a button tap.
		int action = getIntent().getIntExtra("action", 0);
		if (action==1) {
			selectPicFromCamera();
		}else if (action == 2) {
			selectPicFromLocal();
		}
	}
	

	/**
	 * Derives chooseType from picks carried over in the static selectList and writes the confirm
	 * label.
	 */
	private void showView() {
		if (selectList.size() == 0) {
			chooseType = DEFAULT;
			// 都可以选择
		} else if (selectList.size() == 1) {
			// A video already in the list sets the mode, so confirming returns the video code.
			if (selectList.get(0).endsWith(".mp4")) chooseType = VIDEO;
		}

		// With a limit of 1 the label drops the count; otherwise it reads like "2/9" before the
		// confirm text.
		if (max == 1) {
			titlebar_rightt.setText(" "+CsUtil.getString(R.string.yes));
		} else {
			titlebar_rightt
					.setText(selectList.size() + "/" + max + " "+CsUtil.getString(R.string.yes));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			finish();
			break;
		case R.id.titlebar_right:
			// Confirm does nothing while the selection is empty; in crop mode only the first pick
			// is cropped.
			if (selectList.size() > 0) {
				if (isBig) {
					ok();
				}else {
					cropLittlePhoto(Uri.fromFile(new File(selectList.get(0))));
				}
			}
			break;
		case R.id.csp_camera:
			selectPicFromCamera();
			break;
		case R.id.csp_photo:
			selectPicFromLocal();
			break;
		// Tapping the csp_ll backdrop closes the screen like cancel.
		case R.id.csp_ll:
		case R.id.csp_cancel:
			finish();
			break;
		}
	}

	private void ok() {
		// No data Intent is attached; the picks stay in selectList.
		if (chooseType == VIDEO) {
			setResult(3002);
		}else {
			setResult(3001);
		}
		finish();
	}
	
	/**
	 * Asks the system crop activity to write into FileUtils.getPrivateFilePath rather than return
	 * bitmap data; onActivityResult reads that file back. The frame is 1:1 or 5:4 depending on
	 * isZheng, and the requested output is 300x300.
	 */
	public void cropLittlePhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		if (isZheng) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		} else {
			intent.putExtra("aspectX", 5);
			intent.putExtra("aspectY", 4);
		}
		intent.putExtra("scale", true);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getPrivateFilePath()));
		intent.putExtra("return-data", false);
		startActivityForResult(intent, CROP);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA) {
			// The capture's path comes back in the "filePath" extra. ok runs even when data is
			// null, so the screen still closes with whatever selectList already holds.
			if (data != null) {
				String fp = data.getStringExtra("filePath");
				selectList.add(fp);
				// In video mode the capture counts as a video, so the result code is 3002.
				if (fileType == VIDEO) chooseType = VIDEO;
			}
			ok();
		} else if (requestCode == CROP) {
			if ((data != null)) {
				// The selection is replaced only if the crop file is non-empty; otherwise the
				// earlier pick stays and ok still closes the screen.
				File file = FileUtils.getPrivateFilePath();
				if (file.length() > 0) {
					selectList.clear();
					selectList.add(file.getAbsolutePath());
				}
				ok();
			}
		}
	}

	public void selectPicFromCamera() {
		// On Android 6.0 and later, camera waits for the CAMERA and RECORD_AUDIO checks in
		// getPersimmions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getPersimmions();
		}else{
			camera();
		}
	}
	
	public void camera(){
		csp_ll.setVisibility(View.VISIBLE);
		// Stops the shared player and closes the shared camera before CameraActivity starts;
		// fileType goes along as an extra.
		MediaPlayerManager.getInstance(getApplication()).stopMedia();
		CameraManager.getInstance(getApplication()).closeCamera();
		startActivityForResult(new Intent(this, CameraActivity.class).putExtra("fileType", fileType), CAMERA);
	}

	public void selectPicFromLocal() {
		// Hides the csp_ll panel and shows csp_ll2, then loads the grid.
		csp_ll.setVisibility(View.GONE);
		csp_ll2.setVisibility(View.VISIBLE);
		search();
	}

	private void search() {
		filePaths.clear();
		// With IMAGE only, videos stays empty, so every position counts as an image.
		if (fileType == CSPhotoActivity.IMAGE) { // 图片
			queryAllImage();
		} else if (fileType == CSPhotoActivity.VIDEO) { // 视频
			queryAllVideo();
		} else { // 发布选择
			queryAllVideo();
			queryAllImage();
		}
		// Videos must be added before images, because AlbumAdapter tells the two kinds apart by
		// position.
		filePaths.addAll(videos);
		filePaths.addAll(images);
		adapter.notifyDataSetChanged();
		csp_grid.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Keeps the DATA file path of each row in the external image table, skipping empty paths; a
	 * null cursor leaves the list empty.
	 */
	public void queryAllImage() {
		images.clear();
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
		null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int id = cursor
						.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				String path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				String name = cursor
						.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
				if (!TextUtils.isEmpty(path)) {
					images.add(path);
				}
			}
		}
		if (cursor != null)
			cursor.close();
	}

	/**
	 * Does the same as queryAllImage over the external video table.
	 */
	public void queryAllVideo() {
		videos.clear();
		Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
				null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				String path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				String name = cursor
						.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
				if (!TextUtils.isEmpty(path)) {
					videos.add(path);
				}
			}
		}
		if (cursor != null)
			cursor.close();
	}

	/**
	 * Collects audio file paths in TITLE_KEY order; getColumnIndexOrThrow throws if the DATA
	 * column is missing.
	 */
	public void queryAllMusic() {
		musics.clear();
		Cursor cMusicCursor = cr.query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Audio.Media.TITLE_KEY);
		while (cMusicCursor.moveToNext()) {
			String musicPath = cMusicCursor.getString(cMusicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			if (!TextUtils.isEmpty(musicPath)) {
				musics.add(musicPath);
			}
		}
		if (cMusicCursor != null)
			cMusicCursor.close();
	}

	public void queryAllApp() {
		apps.clear();
		PackageManager pm = CSApplication.getContext().getPackageManager();
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		
		for (PackageInfo packageInfo : packageInfos) {
			int versionCode = packageInfo.versionCode;
			String name = packageInfo.packageName;
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			applicationInfo.loadIcon(pm);
			String label = applicationInfo.loadLabel(pm).toString();
			String sourceDir = applicationInfo.sourceDir;
			File file = new File(sourceDir);
			long length = file.length();
			int flags = applicationInfo.flags;
		}
	}

	/**
	 * Fills files with every non-empty path in MediaStore's external Files table.
	 */
	public void queryAllFile(final int type) {
		files.clear();
		Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"),
				new String[] { MediaStore.Files.FileColumns._ID,
						MediaStore.Files.FileColumns.DATA,
						MediaStore.Files.FileColumns.SIZE }, null, null, null);
		
		int data = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
		int size = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
		while (cursor.moveToNext()) {
			String path = cursor.getString(data);
			if (!TextUtils.isEmpty(path))
				files.add(path);
		}
		if (cursor != null)
			cursor.close();

	}
	
	/**
	 * Matches only the lower-cased extension, checked in order: "A.JPG" gives IMAGE, "clip.mp4"
	 * gives VIDEO, and "notes.txt" gives NONE.
	 */
	public static int checkFileType(String url) {
		String s = url.toLowerCase();
		if (s.endsWith(".jpg") || s.endsWith(".gif") || s.endsWith(".png")
				|| s.endsWith(".jpeg") || s.endsWith(".bmp")) {
			return IMAGE;
		} else if (s.endsWith(".3gp") || s.endsWith(".mp4")) {
			return VIDEO;
		} else if (s.endsWith(".mp3") || s.endsWith(".m4a") || s.endsWith(".mid")
				|| s.endsWith(".xmf") || s.endsWith(".ogg") || s.endsWith(".wav")
				|| s.endsWith(".amr")) {
			return MUSIC;
		} else if (s.endsWith(".apk")) {
			return APP;
		} else if (s.endsWith(".doc") || s.endsWith(".docx") || s.endsWith(".xls")
				|| s.endsWith(".xlsx") || s.endsWith(".ppt") || s.endsWith(".pptx")) {
			return TEXT;
		} else if (s.endsWith(".zip") || s.endsWith(".rar") || s.endsWith(".tar")
				|| s.endsWith(".gz")) {
			return ZIP;
		} else {
			return NONE;
		}

	}
	
	@TargetApi(23)
	private void getPersimmions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Requests only the permissions not yet granted, under code 127; when none are
			// missing, the camera opens immediately.
			ArrayList<String> permissions = new ArrayList<>();
			
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CAMERA);
			}
			if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.RECORD_AUDIO);
			}
			
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
			} else {
				camera();
			}
		}
	}
	
	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any denial shows the settings dialog and stops there. The request code is not checked,
		// and an empty grantResults array falls through to camera.
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				showLog();
				return;
			}
		}
		camera();
	}

	@TargetApi(23)
	private void showLog() {
		// The confirm button closes the dialog and opens this app's system details page, where
		// permissions can be granted.
		showYesNo(CsUtil.getString(R.string.authorization), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				Uri uri = Uri.parse("package:" + getPackageName());
				Intent intent = new Intent(
						android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						uri);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Serves filePaths to the grid; getItemId returns 0 for every row.
	 */
	public class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return filePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return filePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.plugin_camera_select_imageview, parent, false);
			}

			final AlbumHolder holder = AlbumHolder.getholder(convertView);
			final String filePath = filePaths.get(position);
			
			// Cells below videos.size() show the video badge; Glide loads each thumbnail from its
			// file.
			if (position < videos.size()) {
				holder.photo_video.setVisibility(View.VISIBLE);
			}else{
				holder.photo_video.setVisibility(View.GONE);
			}
			Glide.with(CSPhotoActivity.this).load(new File(filePath)).into(holder.photo_image);
			
			holder.photo_frame.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A tap on a selected cell deselects it, and emptying the list resets
					// chooseType so either kind can be chosen again.
					if (holder.photo_choose.isSelected()) {
						holder.photo_choose.setSelected(false);
						selectList.remove(filePath);
						if(selectList.size() == 0)
							chooseType = DEFAULT;
					} else {
						if (selectList.size() == max) {
							return;
						}
						// && binds tighter than ||, so this blocks a video while images are picked
						// and blocks everything once a video is picked. With MAX 9 and three
						// photos picked, a video tap shows the toast, while a fourth photo moves
						// the label to "4/9".
						if (chooseType == IMAGE
								&& position < videos.size() || chooseType == VIDEO) {// 视频
							ToastUtil.showToastN("照片和视频不能同时选择");
							return;
						}
						// The first pick fixes the mode: a video opens a VideoActivity preview and
						// caps max at 1, while an image restores max to MAX.
						if (selectList.size() == 0) {
							if (position < videos.size()) {
								chooseType = VIDEO;
								max = 1;
								startActivity(new Intent(CSPhotoActivity.this, VideoActivity.class).putExtra("filePath", filePath));
							} else {
								chooseType = IMAGE;
								max = MAX;
							}
						}

						holder.photo_choose.setSelected(true);
						selectList.add(filePath);
					}

					if (max == 1) {
						titlebar_rightt.setText(" "+CsUtil.getString(R.string.yes));
					} else {
						titlebar_rightt.setText(selectList.size() + "/" + max + " "+CsUtil.getString(R.string.yes));
					}
				}
			});

			// Recycled cells hold no state of their own, so selection is redrawn from selectList,
			// and chooseType and max are restored from it. This lets picks carried over from an
			// earlier launch take effect once their cell is drawn.
			if (selectList.contains(filePath)) {
				if (position < videos.size()) {
					chooseType = VIDEO;
					max = 1;
				} else {
					chooseType = IMAGE;
					max = MAX;
				}
				holder.photo_choose.setSelected(true);
			} else {
				holder.photo_choose.setSelected(false);
			}

			return convertView;
		}

	}

	/**
	 * Caches a cell's four views and sizes its frame to a wwhh square.
	 */
	public static class AlbumHolder {

		public FrameLayout photo_frame;

		public ImageView photo_image;

		public ImageView photo_video;

		public TextView photo_choose;

		public AlbumHolder(View view) {
			photo_frame = (FrameLayout) view.findViewById(R.id.photo_frame);
			photo_image = (ImageView) view.findViewById(R.id.photo_image);
			photo_video = (ImageView) view.findViewById(R.id.photo_video);
			photo_choose = (TextView) view.findViewById(R.id.photo_choose);

			LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(wwhh, wwhh);
			photo_frame.setLayoutParams(layoutP);
		}

		public static AlbumHolder getholder(View view) {
			// A holder is created on first use and stored as the view's tag, so recycled views
			// skip findViewById.
			AlbumHolder holder = (AlbumHolder) view.getTag();
			if (holder == null) {
				holder = new AlbumHolder(view);
				view.setTag(holder);
			}
			return holder;
		}
	}

}
