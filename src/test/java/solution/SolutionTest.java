package solution;

import static org.junit.jupiter.api.Assertions.*;
import static outils.Donnees.*;

import checker.Checker;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SolutionTest
{
    @TempDir
    Path dossier;

    //le cout : une contrainte souple de chaque type, penalites calculees a la main sur CHAMPIONNAT
    @Test
    void coutDesSeptContraintesSouples() throws Exception
    {
        // Only soft sections are filled, so the cost is the sum of their penalties.
        String[] sections = new String[12];
        //equipe 1 a domicile les jours 1, 2, 3 : (3-1)*2 = 4
        sections[SOUPLE + PLACEMENT] = "equipe=1\tjours=1;2;3\tmode=D\tmax=1\tpenalite=2";
        //equipe 3 a l'exterieur contre 2, 1, 0 les jours 0, 1, 2 : (3-1)*3 = 6
        sections[SOUPLE + HAUT_BAS] = "equipe=3\tjours=0;1;2\tequipesAdverses=0;1;2\tmode=E\tmax=1\tpenalite=3";
        //seule (0,1) le jour 0 : (2-1)*5 = 5
        sections[SOUPLE + RENCONTRES] = "jours=0;1\trencontres=0,1;1,0\tmin=2\tmax=3\tpenalite=5";
        //equipe 2 : pause a domicile le jour 1, a l'exterieur les jours 3 et 4 : 3*7 = 21
        sections[SOUPLE + PAUSE_EQUIPE] = "equipe=2\tjours=1;2;3;4;5\tmode=DE\tmax=0\tpenalite=7";
        //equipe 1 : 3 pauses, equipe 3 : 4 pauses : (7-2)*1 = 5
        sections[SOUPLE + PAUSE_GLOBALE] = "equipes=1;3\tjours=0;1;2;3;4;5\tmax=2\tpenalite=1";
        //jours 0 a 2 : 2 matches a domicile pour 0, aucun pour 3 : 2*4 = 8
        sections[EQUITE] = "equipes=0;3\tjours=2;5\tmax=0\tpenalite=4";
        //6 paires a 2 jours d'ecart : 6*(3-2)*6 = 36
        sections[SEPARATION] = "equipes=0;1;2;3\tmin=3\tpenalite=6";

        Solution solution = lire(dossier, instance(4, sections), CHAMPIONNAT);

        // 4 + 6 + 5 + 21 + 5 + 8 + 36 = 85. The stored cost and a fresh computation must agree.
        assertEquals(85, solution.getCost());
        assertEquals(85, solution.computeObjective());
    }

    //un championnat non realisable est refuse, avec la raison
    @Test
    void championnatsNonRealisables()
    {
        // A double round robin of 4 teams needs 2 * 3 = 6 days.
        int[][] cinqJours = {CHAMPIONNAT[0], CHAMPIONNAT[1], CHAMPIONNAT[2], CHAMPIONNAT[3], CHAMPIONNAT[4]};
        // Shallow copies, but only whole rows are replaced, so CHAMPIONNAT never changes.
        int[][] equipeAbsente = CHAMPIONNAT.clone();
        // Team 1 plays twice and team 3 is missing.
        equipeAbsente[0] = new int[] {0, 1, 2, 1};
        int[][] deuxFoisEnPhase1 = CHAMPIONNAT.clone();
        // Day 1 repeats day 0 within the first phase, days 0 to 2.
        deuxFoisEnPhase1[1] = CHAMPIONNAT[0];
        int[][] memeDomicile = CHAMPIONNAT.clone();
        // Day 3 plays (0,1) again, with the same home team as day 0.
        memeDomicile[3] = new int[] {0, 1, 3, 2};
        int[][] equipeInconnue = CHAMPIONNAT.clone();
        // Id 4 lies outside 0 to 3.
        equipeInconnue[0] = new int[] {0, 1, 2, 4};

        Object[][] cas = {
            {cinqJours, "Pas assez de journees"},
            {equipeAbsente, "l'equipe 3 ne joue pas"},
            {deuxFoisEnPhase1, "les equipes 0 et 1 se rencontrent 2 fois"},
            {memeDomicile, "l'equipe 0 rencontre l'equipe 1 a domicile"},
            {equipeInconnue, "la rencontre (2, 4) contient une equipe inconnue"},
        };
        for(Object[] c : cas)
        {
            Solution solution = solution(4, (int[][]) c[0]);
            // check returns null for a non-realisable championship and prints the reason.
            String sortie = sortie(() -> assertNull(new Checker(solution.getInstance(), solution).check()));
            assertTrue(sortie.contains((String) c[1]), sortie);
        }
        assertTrue(solution(4, CHAMPIONNAT).checkChampionnat());
    }
}
