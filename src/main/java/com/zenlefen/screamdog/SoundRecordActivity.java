/*
 * An Android activity that asks for microphone permission on creation and records on an AsyncTask.
 * Each openSoundRecord starts a new RecordAudio task and tells the previous one to stop.
 * shutSoundRecord only clears the task's started flag, and the background loop polls that flag.
 * While it runs, the loop reads blocks of up to 256 mono 16-bit samples at 8000 Hz, reduces each
 * block to one root-mean-square level, and passes that level to M.try_push_one with 0.0 as the
 * second argument.
 */
package com.zenlefen.screamdog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import ca.uol.aig.fftpack.RealDoubleFFT;

import com.zenlefen.common.activity.SeriousSoundActivity;

public class SoundRecordActivity extends SeriousSoundActivity
{
    RecordAudio recordTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        checkAudioPermission();
    }
    public void checkAudioPermission(){
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    public void openSoundRecord(){
        if(recordTask!=null){
            // The previous task is told to stop: its own loop releases its recorder, and the serial
            // executor starts the new task only after that.
            recordTask.started = false;
        }
        recordTask = new RecordAudio();
        recordTask.execute();
    }

    public void shutSoundRecord(){
        if(recordTask!=null){
            recordTask.started = false;
        }
    }

    private static class RecordAudio extends AsyncTask<Void, Double, Void> {

        AudioRecord audioRecord;

        int audioSource = MediaRecorder.AudioSource.MIC;

        int channelConfig = AudioFormat.CHANNEL_IN_MONO;

        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

        int blockSize = 256;
        int sampleRate = 8000;

        public double frequency = 0.0;

        /**
         * volatile because another thread clears it while doInBackground keeps polling it on the
         * worker thread.
         */
        volatile boolean started = true;


        @Override
        protected Void doInBackground(Void... params) {
            // The recorder gets the platform minimum buffer for 8000 Hz mono 16-bit, and each read
            // below takes at most blockSize samples from it.
            int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate,
                    channelConfig, audioEncoding);

            audioRecord = new AudioRecord(audioSource, sampleRate,
                    channelConfig, audioEncoding, bufferSizeInBytes);

            short[] buffer = new short[blockSize];
            double[] toTransform = new double[blockSize];

            RealDoubleFFT transformer = new RealDoubleFFT(blockSize);

            // A failed start is only logged and the loop still runs; reads that return no samples
            // go to the sleep branch.
            try {
                audioRecord.startRecording();
            } catch (Throwable e) {
                Log.e("AudioRecord", "Recording Failed");
            }
            int bufferReadResult;
            while (started) {

                bufferReadResult = audioRecord.read(buffer, 0, blockSize);
                // A result of zero or a negative error code holds no samples, and the 10 ms sleep
                // keeps the loop from spinning while it waits for data or for started to clear.
                if(bufferReadResult<=0)
                {
                    try{
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    continue;
                }

                // root mean square of the normalized 16-bit samples
                double mag = 0;
                int size = 0;
                // Both bounds keep i inside the arrays and inside the samples actually read.
                // Because bufferReadResult is positive here, size is at least 1 and the division
                // below is defined.
                for (int i = 0; i < blockSize && i < bufferReadResult; i++) {
                    // Dividing by 32768 maps -32768..32767 onto -1.0 to just under 1.0; for
                    // example, 16384 becomes 0.5.
                    toTransform[i] = buffer[i] / 32768.0; // int 16
                    mag += toTransform[i]*toTransform[i];
                    size++;
                }

                // A full block of samples all equal to 16384 gives 0.25 per sample, mean 0.25 and
                // an RMS of 0.5.
                M.try_push_one(Math.sqrt(mag/size), 0.0);

            }
            // Reached only after shutSoundRecord() or the next openSoundRecord() clears started.
            audioRecord.release();
            audioRecord = null;
            return null;
        }
    }



}
