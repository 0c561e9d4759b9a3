package outils;

import instance.Instance;
import instance.Rencontre;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import reader.Reader;

import solution.Journee;
import solution.Solution;

//Outils communs aux tests : ecriture des fichiers d'instance et de solution,
//lecture par le Reader, capture de la sortie et lancement d'une JVM fille
public class Donnees
{
    //indices des sections, dans l'ordre de Reader.readInstance
    public static final int PLACEMENT = 0, HAUT_BAS = 1, RENCONTRES = 2, PAUSE_EQUIPE = 3, PAUSE_GLOBALE = 4;
    /**
     * For example, soft placement is section 0 + 5 = 5 and soft pause globale is 4 + 5 = 9.
     */
    public static final int SOUPLE = 5; //decalage des sections souples de placement a pause globale
    public static final int EQUITE = 10, SEPARATION = 11;

    //championnat aller-retour valide a 4 equipes : une ligne par journee, dom ext dom ext
    public static final int[][] CHAMPIONNAT = {{0,1,2,3},{2,0,1,3},{0,3,1,2},{1,0,3,2},{0,2,3,1},{3,0,2,1}};

    //texte d'une instance : sections[i] contient les lignes de la section i (null si vide)
    public static String instance(int nbEquipes, String... sections)
    {
        String texte = "test\n" + nbEquipes + "\n";
        for(int i = 0; i < 12; i++)
        {
            // Missing sections are written empty, so instance(4) has no constraint.
            String lignes = i < sections.length ? sections[i] : null;
            texte += "\n// section " + i + "\n";
            // The count is the number of lines in the string, so one section string can hold
            // several constraints.
            texte += lignes == null ? "0\n" : lignes.split("\n").length + "\n" + lignes + "\n";
        }
        return texte;
    }

    //instance avec une seule contrainte dans la section donnee
    public static String instance(int nbEquipes, int section, String ligne)
    {
        String[] sections = new String[12];
        sections[section] = ligne;
        return instance(nbEquipes, sections);
    }

    //ecrit nom.txt et nom_sol.txt dans le dossier
    public static void ecrire(Path dossier, String nom, String instance, int[][] journees) throws Exception
    {
        String solution = "";
        // One rencontre per line, home then away. Days follow each other with no separator.
        for(int[] jour : journees)
            for(int r = 0; r < jour.length; r += 2)
                solution += jour[r] + "\t" + jour[r+1] + "\n";
        Files.writeString(dossier.resolve(nom + ".txt"), instance);
        Files.writeString(dossier.resolve(nom + "_sol.txt"), solution);
    }

    //ecrit la paire t dans le dossier et la lit par le Reader
    public static Solution lire(Path dossier, String instance, int[][] journees) throws Exception
    {
        ecrire(dossier, "t", instance, journees);
        Reader reader = new Reader(dossier.toString(), dossier.toString(), "t");
        return reader.readSolution(reader.readInstance());
    }

    //solution construite sans fichier, pour un nombre de journees quelconque
    public static Solution solution(int nbEquipes, int[][] journees)
    {
        Solution solution = new Solution(new Instance("test", nbEquipes));
        for(int j = 0; j < journees.length; j++)
        {
            Journee jour = new Journee(j);
            for(int r = 0; r < journees[j].length; r += 2)
                jour.addRencontre(new Rencontre(journees[j][r], journees[j][r+1]));
            solution.add(jour);
        }
        return solution;
    }

    //ce que l'action ecrit sur la sortie standard
    public static String sortie(Runnable action)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream tampon = new ByteArrayOutputStream();
        // Autoflush, so everything printed is in the buffer when it is read.
        System.setOut(new PrintStream(tampon, true));
        try
        {
            action.run();
        }
        finally
        {
            // Restored even when the action throws, for example on a failing assertion.
            System.setOut(out);
        }
        return tampon.toString();
    }

    //lance la classe dans une JVM fille depuis le dossier, renvoie sa sortie standard
    public static String executer(Path dossier, String classe) throws Exception
    {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // Same java and classpath as the tests. The child runs in the given folder, which its main
        // reads from.
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), classe)
                .directory(dossier.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Output is read fully before waitFor, so a full pipe cannot block the child.
        String sortie = new String(p.getInputStream().readAllBytes());
        if(p.waitFor() != 0) throw new AssertionError("code de sortie non nul : " + sortie);
        return sortie;
    }
}
