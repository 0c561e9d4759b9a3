package checker;

import instance.Instance;

import java.io.File;
import java.util.ArrayList;

import reader.Reader;

import solution.CheckInfo;
import solution.Solution;

//classe Checker
//cette classe permet de verifier qu'une solution est correcte : realisable pour les contraintes dures
//eventuellement, elle peut donner des informations sur les contraintes dures non respectees
//elle permet aussi de voir la deviation associee aux contraintes
public class Checker
{
    //Variables
    private Solution solution;
    private Instance instance;

    //Constructeur
    public Checker(Instance instance, Solution solution)
    {
        this.instance = instance;
        this.solution = solution;
    }

    /**
     * Verification de la solution
     * @return : Une structure contenant toutes les informations sur le check
     */
    public CheckInfo check()
    {
        // Feasibility as a championship is tested first. When it fails, the constraints are never
        // evaluated and null is returned, so callers must read null as "not a valid championship".
        if(!solution.checkChampionnat())//Realisable ?
        {
            System.out.println(messageErreurChampionnat());
            return null;
        }

        //Si Realisable, verification des contraintes
        CheckInfo check = solution.check();

        // When isCheck is false, the CheckInfo is still returned after the message, so callers can
        // read the number of violations and the deviation.
        if(check.isCheck())
        {
            System.out.println(messageOk());
        }
        else
        {
            System.out.println(messageErreurCstDures(check));
        }
        return check;
    }

    //Message de bienvenue
    private static String welcomeMessage() {
		String message = "=================================================================\n";
		message += "\t\t\t        Bienvenue  \t\t\t \n";
		message += "\t\t\t  Checker championnat  \t\t\t \n";
	 	message += "=================================================================\n";
		return message;
    }
    
    //Message d'erreur - Aucun championnat
    private String messageErreurChampionnat()
	{
		String message = "\nxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx\n";
		message += "\t\tLa solution n'est pas faisable\t\t\t\n";
                message += "\t\tElle ne correspond pas a un championnat realisable\t\t\t\n";
                message += "\t\tIl faut bien verifier le code\t\t\t\n";
                message += "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx\n";
		return message;
    }
    
    //Message d'un championnat realisable mais qui ne respecte pas toutes les contraintes dures
    private String messageErreurCstDures(CheckInfo check)
    {
        String message = "\n-----------------------------------------------------------------\n";
        message += "\tWARNING: La solution est un championnat realisable\t\t\t\n";
        message += "\t\t Mais elle ne respecte pas toutes les contraintes dures\t\t\t\n";
        message += "\t\t " + check.getNbCstViolated() + " contraintes non satisfaites\n";
        message += "\t\t " + check.getViolation() + " de deviation\n";
        message += "\t\t cout de la solution : " + solution.getCost() + "\n";
        message += "-----------------------------------------------------------------\n";
        return message;
    }

    //Message - Il y a eu un probleme (fichiers non trouves, ...)
    private static String messageProbleme()
	{
		String message = "\nxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx\n";
		message += "\t\t\tIl y a eu un probleme\t\t\t\n";
                message += "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx\n";
		return message;
    }

    //Validation de la solution
    private String messageOk()
    {
        String message = "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n";
        message += "!!!\t\t\tLa solution est correcte \t\t!!!\n";
        message += "!!!\t\t\tcout de la solution: " + solution.getCost() + " \t\t!!!\n";
        message += "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n";
        return message;
    }

    /**
     * Lance le checker sur toutes les solutions du repertoire courant
     * (qui doit aussi posseder les instances associees).
     * Les arguments de la ligne de commande sont remplaces par l'option -all.
     * @param args les arguments de la ligne de commande
     */
    public static void main(String[] args)
    {
        // The incoming arguments are always discarded, so running this class checks every solution
        // file in the working directory.
        args = new String[1];
        args[0] = "-all";
    checkWithCommandLine(args);
    }

    /**
     * Methode qui permet de lire et tester un fichier d'instance et un fichier de solution donnees en parametre
     * @param name : le nom de l'instance et de la solution
     * @return une structure contenant les informations sur le check
     */
    private static CheckInfo testOneFile(String name)
    {
        // Any exception while reading or checking is reported like a missing file and turned into
        // null, so one bad pair never stops a -all run.
        try
        {
            // The reader is built from the bare instance name. The instance is read before the
            // solution because readSolution needs it.
            Reader reader = new Reader(name);
            System.out.println("... read instance : " + reader.getInstanceName());
            Instance instance = reader.readInstance();
            // A null instance from the reader is handled the same way as an exception: a problem
            // message and a null result.
            if(instance == null)
            {
                System.out.println(messageProbleme());
                return null;
            }

            System.out.println("... read solution : " + reader.getSolutionName());
            Solution solution = reader.readSolution(instance);
            // A null solution is handled like a null instance.
            if(solution == null)
            {
                System.out.println(messageProbleme());
                return null;
            }

            System.out.println("... check solution");
            Checker checker = new Checker(instance, solution);
            return checker.check();
        }
        catch(Exception ex)
        {
            System.out.println(messageProbleme());
            return null;
        }
    }


    /**
     * Methode qui permet de lancer le checker par le terminal en utilisant la ligne de commande.
     * En ligne de commande:
     * Option -all si on veut lancer le checker sur les solutions du repertoire courant
     * (qui doit aussi posseder les instances associees).
     * Sinon, mettre le nom de l'instance.
     * @param args les arguments de la ligne de commande
     */
    private static void checkWithCommandLine(String[] args)
    {
        System.out.println(welcomeMessage());

        // Exactly one argument is accepted: either -all or an instance name.
        if(args.length != 1)
        {
            System.out.println("--> Assurez vous de donner un seul argument dans la ligne de commande");
            System.out.println("--> \"java -jar CheckerChampionnat.jar nomInstance\" pour tester l'instance nommee \"nomInstance\"");
            System.out.println("--> \"java -jar CheckerChampionnat.jar -all\" pour tester toutes les solutions du repertoire courant");
        }
        else
        {
            if(args[0].equals("-all"))
            {
                File folder = new File(".");
                File[] listOfFiles = folder.listFiles(); 
                // listFiles returns null when "." cannot be listed, and that case is reported like
                // an empty directory.
                if(listOfFiles == null || listOfFiles.length == 0)
                {
                    System.out.println("WARNING : Il n'y a aucun fichier dans le repertoire courant");
                }
                else
                {
                    int nbSols = 0;
                    int nbSolsCorrect = 0;
                    int nbSolsChampionnatCorrect = 0;
                    int nbCstDuresViolees = 0;
                    ArrayList<String> messages = new ArrayList<>();

                    //Comptage - les solutions
                    for (File file : listOfFiles) 
                    {
                        // This first pass only counts regular files ending in _sol.txt, so an
                        // empty run is reported before any file is read.
                        if(file.isFile() && file.getName().endsWith("_sol.txt"))
                            nbSols++;
                    }
                    System.out.println("... nombre de fichiers de solutions a verifier : " + nbSols + "\n");

                     if(nbSols == 0)
                    {
                        System.out.println("WARNING : Il n'y a aucun fichier a verifier");
                        System.out.println("--> Les fichiers  a verifier doivent se terminer par \"_sol.txt\"");
                    }
                    else
                    {

                        //Verification des solutions
                        for (File file : listOfFiles) 
                        {
                            if(file.isFile() && file.getName().endsWith("_sol.txt"))
                            {
                                String name = file.getName();
                                // Removing the suffix gives the instance name, e.g. "abc_sol.txt"
                                // becomes "abc". replace removes every occurrence, not only the
                                // trailing one.
                                name = name.replace("_sol.txt", "");//on recupere seulement le nom de l'instance

                                CheckInfo info = testOneFile(name);
                                // null covers both unreadable files and solutions that are not a
                                // valid championship, and neither is counted as correct.
                                if(info == null)
                                {
                                    messages.add(name + "  \t\tprobleme...");
                                }
                                else
                                {
                                    if(info.isCheck())
                                    {
                                        // A fully correct solution is also a valid championship,
                                        // so nbSolsCorrect <= nbSolsChampionnatCorrect <= nbSols.
                                        nbSolsCorrect++;
                                        nbSolsChampionnatCorrect++;
                                        messages.add(name + "  \t\tOK");
                                    }
                                    else
                                    {
                                        nbSolsChampionnatCorrect++;
                                        // Only the number of violated constraints is summed across
                                        // files, not their deviation.
                                        nbCstDuresViolees += info.getNbCstViolated();
                                        messages.add(name + "  \t\t" + info.getNbCstViolated() + " contraintes dures non respectees" );
                                    }
                                }
                            }
                        }

                        //resume
                        System.out.println("\n... resume");
                        for(String s :messages)
                            System.out.println("\t" + s);

                        System.out.print("\n... "+ nbSolsCorrect);
                        // Counts 0 and 1 take the singular wording in French, and 2 or more take
                        // the plural.
                        if(nbSolsCorrect < 2)
                            System.out.print(" solution correcte sur ");
                        else
                            System.out.print(" solutions correctes sur ");
                        if(nbSols < 2)
                            System.out.println(nbSols + " solution testee");
                        else
                            System.out.println(nbSols + " solutions testees");
                        
                        System.out.print("... "+ nbSolsChampionnatCorrect);
                        if(nbSolsChampionnatCorrect < 2)
                            System.out.print(" championnat valide sur ");
                        else
                            System.out.print(" championnat valides sur ");
                        if(nbSols < 2)
                            System.out.println(nbSols + " solution testee");
                        else
                            System.out.println(nbSols + " solutions testees");

                        System.out.print("... " + nbCstDuresViolees);
                        if(nbCstDuresViolees < 2)
                            System.out.print(" contrainte dure violee ");
                        else
                            System.out.print(" contraintes dures violees ");
                        System.out.println();
                    }
                }

            }
            else//check une seule solution
            {
                // With a single instance, the returned CheckInfo is ignored and no summary is
                // printed.
                String name = args[0];
                testOneFile(name);
            }
        }
    
    }
}
