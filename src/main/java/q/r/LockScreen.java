/*
 * Builds a lock screen that sets up a pager, styles the clock and keypad, and plays a video whose
 * source is read from a file in app storage. The player created in the constructor is paused when
 * the screen turns off. It is resumed with the system UI hidden when the screen turns on. recycle
 * releases and clears it, and after that both screen callbacks leave playback alone.
 */
package q.r;

import app.moduleloader.ClockStyler;
import raldezo.anime.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.viewpager2.widget.ViewPager2;

import app.ui2.FixedPageAdapter;
import app.ui2.PageControllerFactory;

import paging.PageListener;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import raldezo.anime.Settings;

import app.lockscreen.LockScreenView;

import video.PlayerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import raldezo.base.ext.Clock;
import raldezo.pin.Keypad;

import com.google.android.exoplayer2.Player;

import streams.StreamUtils;

@Keep
class LockScreen extends LockScreenView
{
    private Player mPlayer;

    public LockScreen( ViewGroup rootView, boolean unlockable )
    {
        super( rootView, unlockable );
        ClockStyler pages;
        Clock clock;
        ShapeDrawable shape;
        ShapeDrawable shape1;
        Context context;
        File filesDir;
        String videoSource;
        StyledPlayerView videoView;
        ViewPager2 pageController;
        FixedPageAdapter adapter;
        PageListener pageListener;

        // The page controller factory variant depends only on whether the "mm" setting exists, not
        // on its value.
        pages = Settings.getString( "mm", null ) != null ? new PageControllerFactory( 0 ) : new PageControllerFactory( 1 );
        pageController = ((ViewPager2)findViewById( R.id.gamePager ));
        adapter = new FixedPageAdapter();
        pageController.setAdapter( adapter );
        // With three pages the pager starts on the middle one, index 1, with no scroll animation.
        if( adapter.pageCount == 3 )
            pageController.setCurrentItem( 1, false );
        pageListener = pages.createPageListener( this );
        pageController.registerOnPageChangeCallback( pageListener );

        clock = findViewById( R.id.clock );
        ClockStyler.loadStyles( clock, null );
        Keypad pb = findViewById( R.id.keypad );
        // The keypad gets two translucent oval backgrounds, one darker and one lighter grey, only
        // when the layout contains it.
        if( pb != null )
        {
            shape = new ShapeDrawable( new OvalShape() );
            shape.getPaint().setColor( 0x77333333 );
            shape1 = new ShapeDrawable( new OvalShape() );
            shape1.getPaint().setColor( 0x77555555 );
            pb.setKeyBackground( new Drawable[] { shape, shape1 } );
        }
        LockScreenView.setShadowLayer( rootView );

        videoView = findViewById( R.id.video );
        context = rootView.getContext();
        videoSource = null;
        try
        {
            filesDir = context.getFilesDir();
            // A file under getFilesDir, named by a fixed string, holds the video source text. If
            // that file is absent or reading it throws IOException, videoSource stays null and
            // PlayerFactory.create receives null.
            if( filesDir != null && !TextUtils.isEmpty( "37207701336951753153533718687371" ) )
                filesDir = new File( filesDir, "37207701336951753153533718687371" );
            if( filesDir != null && filesDir.exists() )
                videoSource = StreamUtils.readText( new FileInputStream( filesDir ) );
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        mPlayer = PlayerFactory.create( videoView, videoSource );
    }

    @Override
    public void onScreenOff()
    {
        Player player;
        player = mPlayer;
        // setPlayWhenReady(false) pauses without releasing, so onScreenOn can resume the same
        // player.
        if( player != null )
            ((Player)player).setPlayWhenReady( false );
    }

    @Override
    public void onScreenOn()
    {
        hideSystemUi();
        Player player;
        player = mPlayer;
        if( player != null )
            ((Player)player).setPlayWhenReady( true );
    }

    @Override
    public void recycle( boolean unlock )
    {
        Player player;

        super.recycle( unlock );
        player = mPlayer;
        if( player != null )
        {
            ((Player)player).release();
            mPlayer = null;
        }
    }
}
