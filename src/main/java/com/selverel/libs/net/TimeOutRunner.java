/*
 * Runnable posted with a delay by Downloader.begin; running it marks that download timed out.
 */
package com.selverel.libs.net;

class TimeOutRunner implements Runnable 
{    
    Downloader downloader;
    
    public TimeOutRunner(Downloader m) {
        downloader = m;
    }    
    
    @Override
    public void run() {
        downloader.timedOut();
    }
}
