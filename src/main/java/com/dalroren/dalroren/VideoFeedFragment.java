/*
 * Shows the drone camera's live video in a TextureView. Encoded frames from the camera callback go
 * to a DJICodecManager, which decodes them onto the view's surface. The codec manager is created
 * when the surface becomes available and destroyed when the surface is destroyed. The camera
 * callback is registered on resume or on surface creation and removed on pause. Frames that arrive
 * while no codec manager exists are logged and dropped, with log lines going to Main.logFragment.
 */
package com.dalroren.dalroren;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import dji.sdk.airlink.DJILBAirLink;
import dji.sdk.camera.DJICamera;
import dji.sdk.codec.DJICodecManager;

public class VideoFeedFragment extends Fragment implements TextureView.SurfaceTextureListener
{
    private TextureView cameraTextureView = null;
    private DJICamera camera = null;
    private DJILBAirLink lbAirLink = null;
    /**
     * Non-null only while a surface exists; it doubles as the flag for whether frames can be
     * decoded.
     */
    private DJICodecManager codecManager = null;
    /**
     * Context for the codec manager; null after detach.
     */
    private Activity attachedToActivity = null;

    private void Log( String method,
                      String message )
    {
        String logMessage = "VideoFeedFragment -> " + method + ": " + message;

        Main.logFragment.add( logMessage );
    }

    /**
     * Forwards each encoded buffer and its length i unchanged to the decoder.
     */
    private DJICamera.CameraReceivedVideoDataCallback cameraReceivedVideoDataCallback = new DJICamera.CameraReceivedVideoDataCallback()
    {
        @Override
        public void onResult( byte[] bytes,
                              int i )
        {
            if( codecManager != null )
            {
                codecManager.sendDataToDecoder( bytes,
                                                i );
            }
            else
            {
                Log( "cameraReceivedVideoDataCallback",
                     "No codec manager" );
            }
        }
    };

    /**
     * Same forwarding as the camera callback, logged under another name.
     */
    DJILBAirLink.DJIOnReceivedVideoCallback receivedVideoCallbackRemove = new DJILBAirLink.DJIOnReceivedVideoCallback()
    {
        @Override
        public void onResult( byte[] bytes,
                              int i )
        {
            if( codecManager != null )
            {
                codecManager.sendDataToDecoder( bytes,
                                                i );
            }
            else
            {
                Log( "receivedVideoCallback",
                     "No codec manager" );
            }
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_video_feed,
                                      container,
                                      false );

        // Kept so onResume can attach this fragment as the surface listener.
        cameraTextureView = ( TextureView )view.findViewById( R.id.cameraTextureView );


        return view;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    public void onAttach( Activity activity )
    {
        super.onAttach( activity );
        attachedToActivity = activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        attachedToActivity = null;
    }

    @Override
    public void onPause()
    {
        Log( "onPause",
             "Stopping video feed" );

        if( camera != null )
        {
            // Clearing the callback stops frame delivery while paused; the codec manager and
            // surface are kept.
            camera.setDJICameraReceivedVideoDataCallback( null );
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Log( "onResume",
             "Starting video feed" );

        // Without a connected camera, the previously cached camera, if any, is kept.
        if( Drone.camera != null )
        {
            camera = Drone.camera.getCamera();
        }

        // If the surface is not ready yet, onSurfaceTextureAvailable will create the codec manager
        // and register the callback.
        cameraTextureView.setSurfaceTextureListener( this );

        // The surface may have outlived the pause, so frame delivery is started again here.
        if( camera != null && codecManager != null )
        {
            camera.setDJICameraReceivedVideoDataCallback( cameraReceivedVideoDataCallback );
        }
    }

    @Override
    public void onSurfaceTextureAvailable( SurfaceTexture surfaceTexture,
                                           int width,
                                           int height )
    {
        // The guard keeps one codec manager per surface even if this event repeats.
        if( codecManager == null )
        {
            codecManager = new DJICodecManager( attachedToActivity,
                                                surfaceTexture,
                                                width,
                                                height );

            if( Drone.camera != null )
            {
                // The camera is fetched again here because the surface can appear before onResume
                // found a camera.
                camera = Drone.camera.getCamera();
            }

            if( camera != null )
            {
                camera.setDJICameraReceivedVideoDataCallback( cameraReceivedVideoDataCallback );
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged( SurfaceTexture surfaceTexture,
                                             int width,
                                             int height )
    {

    }

    @Override
    public boolean onSurfaceTextureDestroyed( SurfaceTexture surfaceTexture )
    {
        if( codecManager != null )
        {
            // The surface is cleared before the codec is destroyed.
            codecManager.cleanSurface();
            codecManager.destroyCodec();
            // Nulling lets the next available surface build a fresh codec manager, and frames
            // arriving in the meantime are dropped.
            codecManager = null;
        }

        // False tells the TextureView not to release the SurfaceTexture itself.
        return( false );
    }

    @Override
    public void onSurfaceTextureUpdated( SurfaceTexture surfaceTexture )
    {

    }
}
