/*
 * Binds each JSON game object from PlayFragment's shownGames list to a play_game_row view. The
 * list is read live on every bind and count, so the fragment must notify this adapter after
 * changing it. Each row shows the game's name, loads its image with Picasso when a URL is present,
 * and opens the game through PlayGameClickListener.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.fragments.PlayFragment;
import com.di.battlemaniaV5.ui.fragments.PlayGameClickListener;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/** The Play page's game rows (the fragment's shownGames): name and image; a tap opens the game. */
public class PlayGameAdapter extends RecyclerView.Adapter<LudoChallengeViewHolder> {
    public final PlayFragment fragment;

    public PlayGameAdapter(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LudoChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LudoChallengeViewHolder(fragment.getLayoutInflater().inflate(R.layout.play_game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(LudoChallengeViewHolder holder, int position) {
        // A key missing from the object gives optString's empty string, so the name shows blank
        // instead of throwing.
        JSONObject game = fragment.shownGames.get(position);
        ((TextView) holder.itemView.findViewById(R.id.gamename)).setText(game.optString("game_name"));
        // With no image URL, Picasso is not called and the image view keeps whatever drawable it
        // already had.
        if (!game.optString("game_image").isEmpty()) {
            Picasso.get().load(Uri.parse(game.optString("game_image"))).placeholder(R.drawable.gameicongreen)
                    .into((ImageView) holder.itemView.findViewById(R.id.gameimage));
        }
        // Kind 0 is the only kind this adapter uses.
        holder.itemView.setOnClickListener(new PlayGameClickListener(fragment, game, (byte) 0));
    }

    @Override
    public int getItemCount() {
        return fragment.shownGames.size();
    }
}
