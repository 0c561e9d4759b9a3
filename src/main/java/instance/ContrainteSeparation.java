package instance;

import solution.Solution;

public class ContrainteSeparation extends Contrainte{
    
    public ContrainteSeparation(boolean dure) 
    {
        super(dure);
    }
    
    @Override
    public int check(Solution sol) 
    {
        // check always returns 0, so separation is only priced through computePenalite.
        return 0;
    }

    @Override
    //pour chaque paire d'equipes, penalise le nombre de jours manquants entre leurs rencontres en dessous de min
    public int computePenalite(Solution sol) 
    {
        int nbViolation = 0;
        for (int i=0; i< equipes.size(); i++)
        {
            for (int j=i+1; j< equipes.size(); j++)
            {
                int eq1 = equipes.get(i);
                int eq2= equipes.get(j);
                // Each unordered pair is seen once. A gap of 1 day with min 3 adds 2 units before
                // multiplying by penalite.
                int nb = sol.nbJoursEntreRencontres(eq1, eq2);
                if (nb < min)
                    nbViolation += min - nb;
            }
        }
        return nbViolation * penalite;
    }
    
}
