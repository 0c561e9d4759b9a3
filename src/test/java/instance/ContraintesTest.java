package instance;

import static org.junit.jupiter.api.Assertions.*;
import static outils.Donnees.*;

import checker.Checker;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solution.CheckInfo;
import solution.Solution;

public class ContraintesTest
{
    @TempDir
    Path dossier;

    //chaque type de contrainte dure, violee sur CHAMPIONNAT, compte sa deviation
    @Test
    void deviationDesContraintesDures() throws Exception
    {
        // Each case holds a section, a constraint line and the expected deviation. For example,
        // team 1 is at home on days 1, 2 and 3 with max 1, so the deviation is 3 - 1 = 2.
        Object[][] cas = {
            {PLACEMENT, "equipe=1\tjours=1;2;3\tmode=D\tmax=1", 2},
            {HAUT_BAS, "equipe=3\tjours=0;1;2\tequipesAdverses=0;1;2\tmode=E\tmax=0", 3},
            {RENCONTRES, "jours=0;1\trencontres=0,1;1,0\tmin=3\tmax=4", 2},//sous min
            {RENCONTRES, "jours=0;1;2;3\trencontres=0,1;1,0\tmin=0\tmax=0", 2},//au-dela de max
            {PAUSE_EQUIPE, "equipe=2\tjours=1;2;3;4;5\tmode=DE\tmax=0", 3},
            {PAUSE_GLOBALE, "equipes=1;3\tjours=0;1;2;3;4;5\tmax=2", 5},
        };
        for(Object[] c : cas)
        {
            // The single pair t is rewritten on every pass.
            Solution solution = lire(dossier, instance(4, (int) c[0], (String) c[1]), CHAMPIONNAT);
            CheckInfo info = new Checker(solution.getInstance(), solution).check();
            assertFalse(info.isCheck(), (String) c[1]);
            assertEquals(1, info.getNbCstViolated(), (String) c[1]);
            assertEquals(c[2], info.getViolation(), (String) c[1]);
        }

        //pause globale d'une seule equipe : le message nomme cette equipe
        Solution solution = lire(dossier, instance(4, PAUSE_GLOBALE, "equipes=1\tjours=0;1;2;3;4;5\tmax=0"), CHAMPIONNAT);
        String sortie = sortie(() -> new Checker(solution.getInstance(), solution).check());
        assertTrue(sortie.contains("L'equipe 1 fait 3"), sortie);
    }

    //separation : seules les paires a moins de min jours d'ecart coutent min - nb
    @Test
    void coutDeSeparation() throws Exception
    {
        //retour dans un autre ordre : (0,1), (2,3), (0,2), (1,3) a 3 jours d'ecart, (0,3) et (1,2) a 0
        int[][] journees = {CHAMPIONNAT[0], CHAMPIONNAT[1], CHAMPIONNAT[2], {3,0,2,1}, {1,0,3,2}, {0,2,3,1}};
        // (0,3) and (1,2) are 0 days apart, below min 2, so each costs (2-0)*2.
        Solution solution = lire(dossier, instance(4, SEPARATION, "equipes=0;1;2;3\tmin=2\tpenalite=2"), journees);

        // The reordered return still plays every pair once with home swapped, so the championship
        // stays valid.
        assertTrue(solution.checkChampionnat());
        assertEquals((2 + 2) * 2, solution.getCost());
    }
}
