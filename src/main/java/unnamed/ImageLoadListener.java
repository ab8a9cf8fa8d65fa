package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Listener of one image load (Universal Image Loader's callbacks: started, failed, complete, cancelled). The ZFile
 * picker's configuration (ZFileManageHelp) holds one under this name as its image listener.
 */
public interface ImageLoadListener extends ImageLoadingListener {
}
