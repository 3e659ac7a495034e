/*
 * Binds each SeenByUser of a Realm result set to one row of the platform's two-line list layout,
 * with the user's display name in text1 and the seen time, formatted by TimeHelper.getStatusTime,
 * in text2. Row count and contents are read from the results on every call, so the list takes
 * whatever order and size the results have when the RecyclerView asks.
 */
package e.b.a.c;

import android.content.Context;
import android.view.*;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.devlomi.fireapp.model.realms.SeenByUser;
import com.devlomi.fireapp.utils.TimeHelper;

import io.realm.RealmResults;

//the rows of the seen-by list: who saw the status, and when
public class SeenByAdapter extends RecyclerView.Adapter<SeenByAdapter.Holder> {
    private final RealmResults<SeenByUser> seenByUsers;

    public SeenByAdapter(RealmResults<SeenByUser> seenByUsers, Context context) {
        this.seenByUsers = seenByUsers;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row layout params for it.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SeenByUser seenByUser = seenByUsers.get(position);
        holder.name.setText(seenByUser.getUser().getProperUserName());
        holder.time.setText(TimeHelper.getStatusTime(seenByUser.getSeenAt()));
    }

    @Override
    public int getItemCount() {
        return seenByUsers.size();
    }

    /**
     * Looks both TextViews up once per inflated row, so rebinding a recycled row only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        Holder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            time = view.findViewById(android.R.id.text2);
        }
    }
}
