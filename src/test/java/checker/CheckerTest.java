package checker;

import static org.junit.jupiter.api.Assertions.*;
import static outils.Donnees.*;

import instance.Instance;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import reader.Reader;

import solution.CheckInfo;

public class CheckerTest
{
    //deux contraintes dures violees sur CHAMPIONNAT : placement (deviation 2) et pause globale (deviation 5)
    static final String VIOLEE = instance(4, "equipe=1\tjours=1;2;3\tmode=D\tmax=1", null, null, null,
            "equipes=1;3\tjours=0;1;2;3;4;5\tmax=2");

    @TempDir
    Path dossier;

    //le programme : verifie toutes les solutions du dossier courant et en fait le resume
    @Test
    void mainVerifieToutesLesSolutionsDuDossier() throws Exception
    {
        ecrire(dossier, "correcte", instance(4), CHAMPIONNAT);
        ecrire(dossier, "violee", VIOLEE, CHAMPIONNAT);
        // Shallow copy, but only row 5 is replaced, so CHAMPIONNAT stays intact. Day 5 repeats day
        // 3, so (1,0) and (3,2) are played twice and the championship is not realisable.
        int[][] infaisable = CHAMPIONNAT.clone();
        infaisable[5] = infaisable[3];
        ecrire(dossier, "infaisable", instance(4), infaisable);

        String sortie = executer(dossier, "checker.Checker");

        assertTrue(sortie.contains("\tcorrecte  \t\tOK\n"), sortie);
        assertTrue(sortie.contains("\tviolee  \t\t2 contraintes dures non respectees\n"), sortie);
        assertTrue(sortie.contains("\tinfaisable  \t\tprobleme...\n"), sortie);
        // Only correcte passes. infaisable counts neither as a valid championship nor in the
        // violated constraints, so the total stays 2.
        assertTrue(sortie.contains("... 1 solution correcte sur 3 solutions testees\n"), sortie);
        assertTrue(sortie.contains("... 2 championnat valides sur 3 solutions testees\n"), sortie);
        assertTrue(sortie.contains("... 2 contraintes dures violees"), sortie);
    }

    //un appelant : lit une paire avec le Reader et la verifie avec le Checker
    @Test
    void appelantLitEtVerifieUnePaire() throws Exception
    {
        ecrire(dossier, "violee", VIOLEE, CHAMPIONNAT);
        Reader parNom = new Reader(dossier.toString(), dossier.toString(), "violee");
        Reader parChemins = new Reader(dossier.resolve("violee.txt").toString(), dossier.resolve("violee_sol.txt").toString());

        // Counts the descriptors open before reading. /proc/self/fd exists only on Linux.
        int ouverts = new File("/proc/self/fd").list().length;
        for(Reader reader : new Reader[] {parNom, parChemins})
        {
            Instance instance = reader.readInstance();
            CheckInfo info = new Checker(instance, reader.readSolution(instance)).check();
            assertFalse(info.isCheck());
            assertEquals(2, info.getNbCstViolated());
            // 7 = deviation 2 for placement + 5 for the global break.
            assertEquals(7, info.getViolation());
        }
        //le Reader ferme les fichiers qu'il a lus
        assertTrue(new File("/proc/self/fd").list().length <= ouverts);
    }
}
