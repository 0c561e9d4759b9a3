package instance;

import java.util.ArrayList;
import java.util.List;

import solution.Solution;

public class ContrainteEquite extends Contrainte{
    
public ContrainteEquite(boolean dure) 
	{
        super(dure);
	}    

    @Override
    public int check(Solution sol) 
    {
        // Fairness is only priced through computePenalite. check always returns 0, so this
        // constraint never counts as a hard violation.
        return 0;
    }

    @Override
    //pour chaque paire d'equipes, verifier que l'ecart du nombre de rencontres a domicile ne depasse pas max
    public int computePenalite(Solution sol) 
    {
        int nbViolation = 0;
        
        // Each unordered pair is visited once because j starts at i+1, so 3 teams give 3 pairs.
        for (int i=0; i< equipes.size(); i++)
        {
            for (int j=i+1; j< equipes.size(); j++)
            {
                int eq1 = equipes.get(i);
                int eq2 = equipes.get(j);
                int nb = this.computeMaxDiffNbRencontresDomiciles(sol, eq1, eq2);
                // Only the excess over max is penalised: a gap of 5 with max 2 adds 3 units.
                if (nb > max)
                    nbViolation += nb - max;                
            }
        }
        
        return nbViolation * penalite;
    }
    
    
    //ecart maximal du nombre de rencontres a domicile entre deux equipes,
    //evalue depuis le premier jour jusqu'a chaque jour de la contrainte
    private int computeMaxDiffNbRencontresDomiciles(Solution sol, int idEquipe1, int idEquipe2)
    {
        int ecartMax = 0;
        int nbDom1 = 0;
        int nbDom2 = 0;
        int firstDay = 0;
        // Days accumulate, so each entry of jours is a checkpoint on a prefix starting at day 0.
        // For example, jours {2, 5} evaluates days 0..2, then days 0..5.
        List<Integer> joursEvalues = new ArrayList<>();
        for (int jour : jours)
        {
            //ajout des jours de l'intervalle firstDay, jour
            for (int j=firstDay; j<=jour; j++)
                joursEvalues.add(j);

            //calcul de nbDom pour chaque equipe
            nbDom1 = sol.nbRencontresDomicile(joursEvalues, idEquipe1);
            nbDom2 = sol.nbRencontresDomicile(joursEvalues, idEquipe2);

            if (Math.abs(nbDom1 - nbDom2) > ecartMax)
                ecartMax = Math.abs(nbDom1 - nbDom2);
            // The next range starts after this checkpoint, so no day is added twice. An entry not
            // larger than the previous one adds no day and re-evaluates the same prefix.
            firstDay = jour + 1;
        }

        return ecartMax;

    }
    

}
