// Stand-in for the ExplosionField library, which no registry serves: explode(view) bursts the view
// away, blowing it up while it fades out, then leaves it not shown in its place.
package tyrantgit.explosionfield;

import android.content.Context;
import android.view.View;

public class ExplosionField {

    public ExplosionField(Context context) {
    }

    public void explode(final View view) {
        view.animate().scaleX(2f).scaleY(2f).alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        }).start();
    }
}
