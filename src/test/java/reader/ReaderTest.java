/*
 * Checks the Reader through its public behaviour: its main run in a child JVM must print nothing,
 * each faulty constraint line must make readInstance return null and print a matching message, and
 * a missing file must give null.
 */
package reader;

import static org.junit.jupiter.api.Assertions.*;
import static outils.Donnees.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReaderTest
{
    @TempDir
    Path dossier;

    //le main du Reader lit la paire instance_demo livree a la racine
    @Test
    void mainLitLaDemo() throws Exception
    {
        // The child JVM runs in the working directory, so the demo pair is looked up from there;
        // strip drops trailing line breaks, and a non-zero exit code fails inside executer.
        assertEquals("", executer(Path.of("."), "reader.Reader").strip());
    }

    //chaque ligne fautive fait renvoyer null a readInstance, avec le message attendu
    @Test
    void lignesFautivesRefusees() throws Exception
    {
        Object[][] cas = {
            {PLACEMENT, "equipe=0\tjours=0\tmode=D", "il faut 4 valeurs"},
            {PAUSE_EQUIPE, "equipe=4\tjours=0\tmode=D\tmax=1", "l'id d'equipe doit etre compris entre 0 et 3"},
            {SOUPLE + PLACEMENT, "equipe=0\tjours=0\tmode=DE\tmax=1\tpenalite=1", "ne peut pas etre DE"},
            {RENCONTRES, "jours=0\trencontres=0,9\tmin=0\tmax=1", "doit etre compris entre 0 et 3"},
            {SOUPLE + RENCONTRES, "jours=0\trencontres=0,9\tmin=0\tmax=1\tpenalite=1", "doit etre compris entre 0 et 3"},
        };
        for(Object[] c : cas)
        {
            // The Reader is built before the file exists, so it must not open the file until
            // readInstance is called.
            Reader reader = new Reader(dossier.toString(), dossier.toString(), "t");
            ecrire(dossier, "t", instance(4, (int) c[0], (String) c[1]), CHAMPIONNAT);
            // sortie captures System.out while the assertion runs, so the printed message can be
            // searched afterwards.
            String sortie = sortie(() -> assertNull(reader.readInstance(), (String) c[1]));
            assertTrue(sortie.contains((String) c[2]), sortie);
        }
    }

    //un fichier absent fait renvoyer null, pour l'instance comme pour la solution
    @Test
    void fichierAbsent() throws Exception
    {
        Reader reader = new Reader(dossier.toString(), dossier.toString(), "absent");
        assertNull(reader.readInstance());
        ecrire(dossier, "absent", instance(4), CHAMPIONNAT);
        // The instance file now exists but rien.txt is never written, so the null comes from
        // readSolution.
        reader = new Reader(dossier.resolve("absent.txt").toString(), dossier.resolve("rien.txt").toString());
        assertNull(reader.readSolution(reader.readInstance()));
    }
}
