package pt.zaltetro.guessup.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import pt.zaltetro.guessup.R;
import pt.zaltetro.guessup.databinding.AdapterTeamItemBinding;
import pt.zaltetro.guessup.databinding.FragmentTeamsBinding;
import pt.zaltetro.guessup.entities.team.Team;

/**
 * The home screen's teams page: two or more teams, each with a name and an animal (a tap on the
 * animal picks the next one). Play stores the teams, for the game screens to find by id, and
 * opens the deck choice for the team game. The page starts with the teams of the last game.
 */
public class TeamsFragment extends Fragment {

    /** The animals a team can have, one team each at most. */
    private static final List<String> ICONS = Arrays.asList("teams_01tiger", "teams_02monkey", "teams_03panda", "teams_04chamaleon");

    private FragmentTeamsBinding binding;
    private final List<AdapterTeamItemBinding> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTeamsBinding.inflate(inflater, container, false);
        rows.clear();
        List<Team> teams = Realm.getDefaultInstance().where(Team.class).findAll();
        if (teams.isEmpty()) {
            teams = Arrays.asList(new Team(1, "", ICONS.get(0)), new Team(2, "", ICONS.get(1)));
        }
        for (Team team : teams) {
            addTeam(inflater, team.getName(), team.getIcon());
        }
        binding.addButton.setOnClickListener(v -> {
            if (rows.size() < ICONS.size()) {
                addTeam(inflater, "", ICONS.get(rows.size()));
            }
        });
        binding.playButton.setOnClickListener(v -> play());
        return binding.getRoot();
    }

    private void addTeam(LayoutInflater inflater, String name, String icon) {
        AdapterTeamItemBinding row = AdapterTeamItemBinding.inflate(inflater, binding.teamsLayout, false);
        row.teamName.setText(name);
        showIcon(row, icon);
        row.teamIcon.setOnClickListener(v -> showIcon(row, ICONS.get((ICONS.indexOf(row.teamIcon.getTag()) + 1) % ICONS.size())));
        row.removeButton.setOnClickListener(v -> {
            if (rows.size() > 2) {
                rows.remove(row);
                binding.teamsLayout.removeView(row.getRoot());
            }
        });
        rows.add(row);
        binding.teamsLayout.addView(row.getRoot());
    }

    private void showIcon(AdapterTeamItemBinding row, String icon) {
        row.teamIcon.setTag(icon);
        row.teamIcon.setImageResource(getResources().getIdentifier(icon, "drawable", getContext().getPackageName()));
    }

    /** Every team needs a name; then the teams replace the stored ones and the team game starts. */
    private void play() {
        List<Team> teams = new ArrayList<>();
        for (AdapterTeamItemBinding row : rows) {
            String name = row.teamName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(getContext(), R.string.teams_page_name_message, Toast.LENGTH_SHORT).show();
                return;
            }
            teams.add(new Team(teams.size() + 1, name, (String) row.teamIcon.getTag()));
        }
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(Team.class);
            for (Team team : teams) {
                realm.copyToRealmOrUpdate(team);
            }
        });
        startActivity(new Intent(getContext(), TeamsDecksActivity.class).putExtra("teams", Parcels.wrap(teams)));
    }
}
