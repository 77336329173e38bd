package be.galnerio.bluemobileandroid.view;

import android.widget.AbsListView;

/**
 * Runs the command once the list is scrolled to within visibleThreshold rows of its end. It then
 * waits for stopLoading before it runs the command again.
 */
public class PagingScrollListener implements AbsListView.OnScrollListener {

    public interface Command {
        void execute();
    }

    Command command;
    int visibleThreshold;
    boolean loading;

    public void setCommand(Command command) {
        this.command = command;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - visibleThreshold) {
            loading = true;
            command.execute();
        }
    }
}
